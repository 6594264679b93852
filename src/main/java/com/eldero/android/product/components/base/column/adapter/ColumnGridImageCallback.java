/*
 * Sets the finished bitmap on the ImageView held since construction and ignores the view the
 * loader passes in. A null bitmap leaves the view unchanged.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 宫格图片加载完成后显示在对应的ImageView上
 */
class ColumnGridImageCallback extends SimpleImageLoadingListener {
    final ImageView imageView;

    ColumnGridImageCallback(ColumnGridAdapter adapter, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
