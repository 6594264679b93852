package com.eldero.android.product.application.control.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Puts a loaded guide picture on its page. */
class GuideImageListener extends SimpleImageLoadingListener {
	final GuidePagerAdapter adapter;
	private final ImageView imageView;

	GuideImageListener(GuidePagerAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			imageView.setImageBitmap(loadedImage);
		}
	}
}
