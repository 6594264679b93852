package com.eldero.android.product.application.control.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that finishes the owning HomeSlideActivity, whichever button it
 * is attached to.
 */
class HomeSlideFinishListener implements DialogInterface.OnClickListener {
    final HomeSlideActivity homeSlideActivity;

    HomeSlideFinishListener(HomeSlideActivity homeSlideActivity) {
        this.homeSlideActivity = homeSlideActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        homeSlideActivity.finish();
    }
}
