/*
 * Handles requests that WeChat sends to this app through the share library's handler activity. An
 * app-message request opens the app through its own launch intent. A show-message request displays
 * the extra info of an app-extend object as a short toast.
 */
package com.eldero.android.zhjh.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * 处理微信发出的向第三方应用请求app message：打开本应用
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // The package manager supplies this package's own launcher intent, so the app opens at its
        // normal start screen.
        Intent iLaunchMyself = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    /**
     * 处理微信向第三方应用发起的消息：以Toast展示应用的自定义信息
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend media carries extInfo. Any other media type, or a null message, shows
        // nothing.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
