// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.wechat.utils;

import java.io.Serializable;

/** A message passed from the chat app to WechatHandlerActivity. */
public class WXMediaMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The payload of a message. */
    public interface IMediaObject extends Serializable {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;
}
