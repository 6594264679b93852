package com.eldero.android.product.application.control.fragment;

import android.graphics.Bitmap;
import android.view.View;

class AvatarLoadListener extends com.b.a.b.f.c {
    final RightFragment fragment;

    AvatarLoadListener(RightFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * After the super call, a loaded bitmap replaces the visible avatar. A null bitmap keeps the
     * placeholder.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        super.a(imageUri, view, loadedImage);
        if (loadedImage != null) {
            fragment.avatar.setImageBitmap(loadedImage);
        }
    }
}
