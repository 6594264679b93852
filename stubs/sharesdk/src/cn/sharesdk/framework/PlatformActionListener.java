// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Receives the outcome of a Platform action. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
