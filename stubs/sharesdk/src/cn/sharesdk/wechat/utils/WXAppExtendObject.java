// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.wechat.utils;

/** App-defined payload: free-form extInfo and an optional file path. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    private static final long serialVersionUID = 1L;

    public String extInfo;
    public String filePath;

    public WXAppExtendObject() {
    }

    public WXAppExtendObject(String extInfo) {
        this.extInfo = extInfo;
    }
}
