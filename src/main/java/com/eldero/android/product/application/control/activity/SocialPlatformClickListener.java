/*
 * Starts binding a social platform when a row of the accounts list is tapped, picking the platform
 * by row position.
 */
package com.eldero.android.product.application.control.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

class SocialPlatformClickListener implements AdapterView.OnItemClickListener {
    final SocialAccountBindActivity bindActivity;

    SocialPlatformClickListener(SocialAccountBindActivity bindActivity) {
        this.bindActivity = bindActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Row 0 binds Sina Weibo and row 2 binds QZone; row 1 and any other row do nothing, so
        // this must match the list's row order.
        switch (pos) {
            case 0:
                bindActivity.bindPlatform(SinaWeibo.NAME);
                break;
            case 2:
                bindActivity.bindPlatform(QZone.NAME);
                break;
            default:
                break;
        }
    }
}
