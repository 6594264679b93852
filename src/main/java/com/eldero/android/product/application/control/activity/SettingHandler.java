package com.eldero.android.product.application.control.activity;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
    final SettingActivity settingActivity;

    SettingHandler(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 789 dismisses the dialog and clears the cache. Code 1 carries the text shown in
        // cacheSizeText. Other codes are ignored.
        if (msg.what == 789) {
            settingActivity.progressDialog.dismiss();
            settingActivity.cachePresenter.clearCache();
        } else if (msg.what == 1) {
            settingActivity.cacheInfo = (String) msg.obj;
            settingActivity.cacheSizeText.setText(settingActivity.cacheInfo);
        }
    }
}
