// Stand-in for the ShareSDK library (cn.sharesdk), which no registry serves: a small replacement written from this app's calls.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Collects share content and hands it to the system share chooser (Intent.ACTION_SEND). */
public class OnekeyShare {

    private String address;
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;
    private boolean silent;
    private boolean ssoDisabled;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    /** Starts a chooser for an ACTION_SEND intent carrying the text, url, title and image. */
    public void show(Context context) {
        String body = text == null ? "" : text;
        if (url != null && !url.isEmpty() && !body.contains(url)) {
            body = body.isEmpty() ? url : body + " " + url;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        boolean hasTitle = title != null && !title.isEmpty();
        if (hasTitle) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (imagePath != null && !imagePath.isEmpty()) {
            File file = new File(imagePath);
            if (file.isFile()) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
        }
        Intent chooser = Intent.createChooser(intent, hasTitle ? title : "分享");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
