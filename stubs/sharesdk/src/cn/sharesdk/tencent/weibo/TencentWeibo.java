// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.tencent.weibo;

/** Holds the platform name passed to ShareSDK.getPlatform. */
public final class TencentWeibo {
    public static final String NAME = "TencentWeibo";

    private TencentWeibo() {
    }
}
