// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * A sign-in target. authorize() and showUser() finish later on the main looper with a local
 * account ("user_" + name); nothing leaves the device.
 */
public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private volatile boolean authorized;
    private volatile boolean ssoEnabled = true;
    private volatile PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** True once authorized and until removeAccount(). */
    public boolean isValid() {
        return authorized;
    }

    /** Recorded only; there is no single sign-on client here. */
    public void SSOSetting(boolean disable) {
        ssoEnabled = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Authorizes asynchronously, then reports ACTION_AUTHORIZING to the listener. */
    public void authorize() {
        complete(ACTION_AUTHORIZING);
    }

    /** Like authorize(), reporting ACTION_USER_INFOR with "nickname" and "id" in the result. */
    public void showUser(String account) {
        complete(ACTION_USER_INFOR);
    }

    /** Clears the authorization and the account data. */
    public void removeAccount() {
        authorized = false;
        db.set(null, null, null);
    }

    private void complete(final int action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!authorized) {
                    db.set("user_" + name, "local_" + name, UUID.randomUUID().toString());
                    authorized = true;
                }
                HashMap<String, Object> res = new HashMap<String, Object>();
                if (action == ACTION_USER_INFOR) {
                    res.put("nickname", db.getUserName());
                    res.put("id", db.getUserId());
                }
                PlatformActionListener l = listener;
                if (l != null) {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
