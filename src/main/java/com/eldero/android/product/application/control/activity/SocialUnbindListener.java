package com.eldero.android.product.application.control.activity;

import android.content.DialogInterface;
import android.os.Message;

import cn.sharesdk.framework.ShareSDK;

class SocialUnbindListener implements DialogInterface.OnClickListener {
    final SocialAccountBindActivity bindActivity;

    SocialUnbindListener(SocialAccountBindActivity bindActivity) {
        this.bindActivity = bindActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removes the stored account and clears authorization cookies. It then posts
        // unbindCode so the handler toasts and refreshes the list.
        bindActivity.platform.removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        Message msg = new Message();
        msg.what = bindActivity.unbindCode;
        bindActivity.handler.sendMessage(msg);
    }
}
