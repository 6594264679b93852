package com.eldero.android.product.components.base.indexFrame.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.product.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the home screen's channel list: the copy kept on the device first, then the server's.
 */
public class IndexFrameModel implements ResultCallback {

	/** The list is posted with this code. */
	public static final int MESSAGE_CHANNELS = 123;
	/** Asks the screen to request the list again. */
	public static final int MESSAGE_RETRY = 125;
	/** Preferences that keep the last lists from the server. */
	public static final String CACHE = "index_frame";
	/** Key of each channel's columns in CACHE. */
	public static final String COLUMNS_KEY = "columns_";

	private static final int REQUEST_CHANNELS = 1;
	private static final int REQUEST_COLUMNS = 2;

	private final Handler handler;
	private final SharedPreferences cache;
	private boolean retried;

	public IndexFrameModel(Activity activity, Handler handler) {
		this.handler = handler;
		cache = activity.getSharedPreferences(CACHE, Context.MODE_PRIVATE);
	}

	public void requestData() {
		String cached = cache.getString("channels", null);
		if (cached != null) {
			post(MESSAGE_CHANNELS, parse(cached));
		}
		RequestDispatcher.send(new HttpRequest("channels"), REQUEST_CHANNELS, this);
	}

	/** Fetches every channel's columns and keeps them under COLUMNS_KEY + channel id. */
	public void requestColumns() {
		RequestDispatcher.send(new HttpRequest("columns/all"), REQUEST_COLUMNS, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		String body = data.getString(AppConstants.RESULT_KEY);
		try {
			if (requestCode == REQUEST_CHANNELS) {
				ArrayList<IndexFrameEntity> list = parse(body);
				cache.edit().putString("channels", body).commit();
				post(MESSAGE_CHANNELS, list);
			} else {
				JSONObject all = new JSONObject(body).getJSONObject("columns");
				SharedPreferences.Editor editor = cache.edit();
				for (java.util.Iterator<String> it = all.keys(); it.hasNext();) {
					String id = it.next();
					editor.putString(COLUMNS_KEY + id, all.getJSONArray(id).toString());
				}
				editor.commit();
			}
		} catch (JSONException e) {
			if (requestCode == REQUEST_CHANNELS) {
				post(AppConfig.MSG_ERROR, null);
			}
		}
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		if (requestCode != REQUEST_CHANNELS) {
			return;
		}
		// With nothing on screen the list is asked for once more; after that the failure stands.
		if (!retried && !cache.contains("channels")) {
			retried = true;
			post(MESSAGE_RETRY, null);
		} else {
			post(AppConfig.MSG_ERROR, null);
		}
	}

	private void post(int what, Object obj) {
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessage(msg);
	}

	private static ArrayList<IndexFrameEntity> parse(String body) {
		ArrayList<IndexFrameEntity> list = new ArrayList<IndexFrameEntity>();
		try {
			JSONArray array = new JSONObject(body).getJSONArray("channels");
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				IndexFrameEntity entity = new IndexFrameEntity();
				entity.setName(o.optString("name"));
				entity.setFirstPic(o.optString("firstpic"));
				entity.setType(o.optString("type"));
				entity.setResourceId(o.optString("resourceid"));
				entity.setParam(o.optString("param"));
				list.add(entity);
			}
		} catch (JSONException e) {
			// an unreadable copy gives an empty list
		}
		return list;
	}
}
