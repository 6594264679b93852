package com.eldero.android.product.application.control.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Puts a loaded channel icon on its row. */
class ChannelImageListener extends SimpleImageLoadingListener {
	final ChannelAdapter adapter;

	ChannelImageListener(ChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			((ImageView) view).setImageBitmap(loadedImage);
		}
	}
}
