/*
 * Copies a downloaded avatar into RightFragment's visible avatar view once the download into a
 * separate target view finishes.
 */
package com.eldero.android.product.application.control.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadListener extends SimpleImageLoadingListener {
    final RightFragment fragment;

    AvatarLoadListener(RightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // A null bitmap leaves the default avatar set by refreshUserInfo in place.
        if (loadedImage != null) {
            fragment.avatar.setImageBitmap(loadedImage);
        }
    }
}
