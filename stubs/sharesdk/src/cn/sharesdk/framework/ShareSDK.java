// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Entry point: hands out one Platform object per platform name. */
public final class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();
    private static volatile boolean removeCookieOnAuthorize;

    private ShareSDK() {
    }

    /** No-op: the stand-in needs no set-up. */
    public static void initSDK(Context context) {
    }

    /** The Platform object for this name, created on first request. */
    public static synchronized Platform getPlatform(Context context, String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null) {
            p = new Platform(name);
            PLATFORMS.put(name, p);
        }
        return p;
    }

    /** Recorded only; the stand-in keeps no cookies. */
    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }
}
