// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.framework;

/** The account data a Platform holds after authorization. */
public class PlatformDb {

    private volatile String userName;
    private volatile String userId;
    private volatile String token;

    PlatformDb() {
    }

    /** The account name, or null when not authorized. */
    public String getUserName() {
        return userName;
    }

    /** The account id, or null when not authorized. */
    public String getUserId() {
        return userId;
    }

    /** The access token, or null when not authorized. */
    public String getToken() {
        return token;
    }

    void set(String userName, String userId, String token) {
        this.userName = userName;
        this.userId = userId;
        this.token = token;
    }
}
