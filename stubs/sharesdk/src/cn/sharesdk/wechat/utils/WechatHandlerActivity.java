// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Receives a WXMediaMessage (extra EXTRA_MESSAGE) with an action (extra EXTRA_ACTION), passes it to
 * onShowMessageFromWXReq or onGetMessageFromWXReq, then finishes.
 */
public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_MESSAGE = "_wxobject_message";
    public static final String EXTRA_ACTION = "_wx_action";
    public static final String ACTION_SHOW = "show";
    public static final String ACTION_GET = "get";

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable extra = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (extra instanceof WXMediaMessage) {
                WXMediaMessage msg = (WXMediaMessage) extra;
                String action = intent.getStringExtra(EXTRA_ACTION);
                if (ACTION_SHOW.equals(action)) {
                    onShowMessageFromWXReq(msg);
                } else if (ACTION_GET.equals(action)) {
                    onGetMessageFromWXReq(msg);
                }
            }
        }
        finish();
    }

    /** Called for a "show" request; does nothing by default. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }

    /** Called for a "get" request; does nothing by default. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }
}
