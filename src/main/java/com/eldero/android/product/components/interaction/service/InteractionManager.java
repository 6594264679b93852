/*
 * Asks the server for an item's comment count and passes the number to the handler given to the
 * constructor. refresh sends the request, and onSuccess parses the count and posts it. A failed
 * request or a malformed reply posts nothing.
 */
package com.eldero.android.product.components.interaction.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads an item's comment count and posts MSG_COMMENT_COUNT with the count in arg1. */
public class InteractionManager implements ResultCallback {
	/**
	 * The caller's handler must check for this what value to read the count from arg1.
	 */
	public static final int MSG_COMMENT_COUNT = 201;

	private final Handler handler;

	public InteractionManager(Activity activity, Handler handler) {
		this.handler = handler;
	}

	/**
	 * Each call sends a separate request, and a count message is posted for each successful reply.
	 */
	public void refresh(String titleId, String resourceId, int type) {
		RequestDispatcher.send(new HttpRequest("comment/count").param("titleid", titleId)
				.param("resourceid", resourceId).param("ctype", type), 0, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		try {
			int count = new JSONObject(data.getString(AppConstants.RESULT_KEY)).getInt("count");
			// The count goes into arg1 and arg2 is always 0, for example {"count":7} becomes what
			// 201, arg1 7.
			handler.obtainMessage(MSG_COMMENT_COUNT, count, 0).sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Network failures are ignored, so the handler simply receives no count.
	 */
	@Override
	public void onFailure(Bundle data, int requestCode) {
	}
}
