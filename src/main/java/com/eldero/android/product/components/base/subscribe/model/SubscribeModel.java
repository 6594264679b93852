/*
 * Keeps subscriptions in a local database table through xUtils' DbUtils, fetches the user's list
 * over HTTP and reports to the caller's Handler. A successful answer is parsed whole, then
 * replaces every stored row and is posted as MESSAGE_LIST. An unreadable answer is turned into a
 * server-error failure. That failure shows a dialog on the activity and posts AppConfig.MSG_ERROR.
 */
package com.eldero.android.product.components.base.subscribe.model;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.config.AppConfig;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's subscriptions, kept on the device and fetched from the server. requestList posts
 * MESSAGE_LIST with an ArrayList of SubscribeEntity, or AppConfig.MSG_ERROR.
 */
public class SubscribeModel implements ResultCallback {

	public static final int MESSAGE_LIST = 1;

	/**
	 * Used only to show the failure dialog.
	 */
	private final Activity activity;
	private final Handler handler;
	private final DbUtils dbManager;

	public SubscribeModel(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Database "jmportal.db", version 1, with no upgrade listener.
		dbManager = DbUtils.create(activity, "jmportal.db", 1, null);
	}

	/** The subscriptions kept on the device. */
	public ArrayList<SubscribeEntity> getSubscriptions() {
		try {
			return new ArrayList<SubscribeEntity>(dbManager.findAll(SubscribeEntity.class));
		} catch (DbException e) {
			// A read failure gives an empty list rather than an exception.
			return new ArrayList<SubscribeEntity>();
		}
	}

	/** Asks the server for the user's subscriptions and keeps them in place of the device's. */
	public void requestList(String userId) {
		// Request code 0; the callbacks only pass it on.
		RequestDispatcher.send(new HttpRequest("subscriptions").param("userId", userId), 0, this);
	}

	public void clearAll() {
		try {
			dbManager.deleteAll(SubscribeEntity.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		ArrayList<SubscribeEntity> list = new ArrayList<SubscribeEntity>();
		try {
			// The body must be an object with a "list" array; a missing "resourceid" or "resname"
			// becomes "".
			JSONArray items = new JSONObject(data.getString(AppConstants.RESULT_KEY)).getJSONArray("list");
			for (int i = 0; i < items.length(); i++) {
				SubscribeEntity entity = new SubscribeEntity();
				entity.setResourceId(items.getJSONObject(i).optString("resourceid"));
				entity.setResName(items.getJSONObject(i).optString("resname"));
				list.add(entity);
			}
			// Reached only after every item has parsed, so a bad answer leaves the stored rows
			// untouched. If saveAll throws after clearAll, the table stays empty but the parsed
			// list is still posted.
			clearAll();
			dbManager.saveAll(list);
		} catch (JSONException e) {
			// Replacing the body makes showFailure report a server error instead of the raw text.
			data.putString(AppConstants.RESULT_KEY, AppConstants.ERROR_SERVER);
			onFailure(data, requestCode);
			return;
		} catch (DbException e) {
			e.printStackTrace();
		}
		handler.obtainMessage(MESSAGE_LIST, list).sendToTarget();
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		MessageDialog.getInstance().showFailure(data, activity);
		handler.sendEmptyMessage(AppConfig.MSG_ERROR);
	}
}
