// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.tencent.qzone;

/** Holds the platform name passed to ShareSDK.getPlatform. */
public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
