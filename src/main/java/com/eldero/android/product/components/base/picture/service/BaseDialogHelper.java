/*
 * Requests one picture article by title id and resource id and posts the result to the given
 * Handler. Success posts MSG_PICTURES, with the list of PictureItem as obj and the title, share
 * URL and original URL in the message's data bundle. Failure posts REQUEST_FAIL with a string
 * resource id in arg1.
 */
package com.eldero.android.product.components.base.picture.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Loads a picture article: posts MSG_PICTURES (items, title, urls) or REQUEST_FAIL (string id). */
public class BaseDialogHelper implements ResultCallback {
	public static final int MSG_PICTURES = 101;

	private final Handler handler;

	public BaseDialogHelper(Activity activity, Handler handler) {
		this.handler = handler;
	}

	/**
	 * The response arrives later in onSuccess or onFailure; request code 0 is ignored there.
	 */
	public void load(String titleId, String resourceId) {
		RequestDispatcher.send(new HttpRequest("picture/detail").param("titleid", titleId)
				.param("resourceid", resourceId), 0, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		try {
			JSONObject json = new JSONObject(data.getString(AppConstants.RESULT_KEY));
			ArrayList<PictureItem> items = new ArrayList<PictureItem>();
			JSONArray pictures = json.getJSONArray("pictures");
			for (int i = 0; i < pictures.length(); i++) {
				JSONObject picture = pictures.getJSONObject(i);
				PictureItem item = new PictureItem();
				// getString makes url required: one picture without it throws, so the whole
				// article becomes REQUEST_FAIL with server_error, not a shorter list.
				item.setUrl(picture.getString("url"));
				// optString gives "" when a picture has no text.
				item.setText(picture.optString("text"));
				items.add(item);
			}
			Message msg = handler.obtainMessage(MSG_PICTURES, items);
			// Read by the handler under the keys "title", "shareUrl" and "originalUrl", filled
			// from the server's "title", "shareurl" and "oriurl"; each missing one gives "".
			msg.getData().putString("title", json.optString("title"));
			msg.getData().putString("shareUrl", json.optString("shareurl"));
			msg.getData().putString("originalUrl", json.optString("oriurl"));
			msg.sendToTarget();
		} catch (JSONException e) {
			handler.obtainMessage(AppConfig.REQUEST_FAIL, R.string.server_error, 0).sendToTarget();
		}
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		// Only a result equal to ERROR_SERVER gives server_error; any other failure, a null result
		// included, gives bad_net.
		int message = AppConstants.ERROR_SERVER.equals(data.getString(AppConstants.RESULT_KEY))
				? R.string.server_error : R.string.bad_net;
		handler.obtainMessage(AppConfig.REQUEST_FAIL, message, 0).sendToTarget();
	}
}
