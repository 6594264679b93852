/*
 * Compares this app's versionCode with the server's and, when the server's is higher, shows a
 * dialog offering the download. The one shared instance holds no state. Each checkUpdate call
 * carries its own activity, progress dialog and from value through the anonymous callback. When
 * the calling activity is a SplashActivity, the offer dialog is stored on it so the splash can
 * wait for it to close.
 */
package com.eldero.android.product.components.base.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.product.application.control.activity.SplashActivity;
import com.eldero.android.zhjh.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the newest version and offers its download when it is newer than this one.
 */
public class UpdateManager {

	private static final UpdateManager INSTANCE = new UpdateManager();

	public static UpdateManager getInstance() {
		return INSTANCE;
	}

	/**
	 * from is "about" (the answer is always shown) or "splash" (only a newer version is shown);
	 * dialog, when given, is dismissed once the answer is in.
	 */
	public void checkUpdate(final String from, final Activity activity, final ProgressDialog dialog) {
		// Sent to the server and also kept for the comparison below.
		final int current = versionCode(activity);
		RequestDispatcher.send(new HttpRequest("update").param("versionCode", current), 0,
				new ResultCallback() {
					@Override
					public void onSuccess(Bundle data, int requestCode) {
						// The progress dialog goes away even when the activity is finishing.
						dismiss(dialog);
						// A finishing activity gets no dialog or toast.
						if (activity.isFinishing()) {
							return;
						}
						try {
							JSONObject o = new JSONObject(data.getString(AppConstants.RESULT_KEY));
							// Only a strictly higher code counts. With current 12, a server code
							// of 13 offers the update, while 12 or lower gives the up-to-date
							// toast only when from is "about".
							if (o.getInt("versionCode") > current) {
								offer(activity, o);
							} else if ("about".equals(from)) {
								Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// A body without an integer versionCode is handled like a network
							// failure.
							onFailure(data, requestCode);
						}
					}

					@Override
					public void onFailure(Bundle data, int requestCode) {
						dismiss(dialog);
						if ("about".equals(from) && !activity.isFinishing()) {
							Toast.makeText(activity, R.string.bad_net, Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	private void offer(final Activity activity, JSONObject o) {
		final String url = o.optString("url");
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("发现新版本 " + o.optString("versionName"))
				.setMessage(o.optString("notes"))
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// Hands the URL to whatever app handles ACTION_VIEW for it; the negative
						// button only closes the dialog.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton("以后再说", null).show();
		if (activity instanceof SplashActivity) {
			((SplashActivity) activity).dialog = dialog;
		}
	}

	private static void dismiss(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private static int versionCode(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app cannot find its own package here; 0 makes any positive server code count as
			// newer.
			return 0;
		}
	}
}
