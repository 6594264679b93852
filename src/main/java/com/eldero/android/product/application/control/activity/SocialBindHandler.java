/*
 * Updates the bound-accounts screen after a bind or unbind message by showing the matching toast
 * and redrawing the list through bindAdapter.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.zhjh.R;

class SocialBindHandler extends Handler {
    final SocialAccountBindActivity bindActivity;

    SocialBindHandler(SocialAccountBindActivity bindActivity) {
        this.bindActivity = bindActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // bindSuccessCode and unbindCode are the message codes posted after authorization
        // completes and after unbinding.
        if (msg.what == bindActivity.bindSuccessCode) {
            Toast.makeText(bindActivity.getApplicationContext(), R.string.social_bind_success, Toast.LENGTH_SHORT).show();
        } else if (msg.what == bindActivity.unbindCode) {
            Toast.makeText(bindActivity.getApplicationContext(), R.string.social_bind_cancle, Toast.LENGTH_SHORT).show();
        }
        // Runs for any message code, not only the two above, so every post redraws the rows.
        bindActivity.bindAdapter.notifyDataSetChanged();
        super.handleMessage(msg);
    }
}
