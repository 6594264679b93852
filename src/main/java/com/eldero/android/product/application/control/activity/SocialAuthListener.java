/*
 * Reports a finished platform authorization to SocialAccountBindActivity by posting
 * bindSuccessCode to its handler, which toasts and redraws the accounts list; cancel and error do
 * nothing.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class SocialAuthListener implements PlatformActionListener {
    final SocialAccountBindActivity bindActivity;

    SocialAuthListener(SocialAccountBindActivity bindActivity) {
        this.bindActivity = bindActivity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap result) {
        // Sending through the handler runs the UI update on the handler's looper thread instead of
        // inside this callback.
        Message msg = new Message();
        msg.what = bindActivity.bindSuccessCode;
        bindActivity.handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
    }
}
