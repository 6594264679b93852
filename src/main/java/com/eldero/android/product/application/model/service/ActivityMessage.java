package com.eldero.android.product.application.model.service;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.application.model.entity.OpinionEntity;
import com.eldero.android.product.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Feedback requests. The handler gets MESSAGE_LIST_LOADED with an ArrayList of OpinionEntity
 * (never null), MESSAGE_SUBMIT_SUCCESS, or AppConfig.MSG_ERROR once the failure was shown.
 */
public class ActivityMessage implements ResultCallback {

	public static final int MESSAGE_SUBMIT_SUCCESS = 1;
	public static final int MESSAGE_LIST_LOADED = 2;

	private static final int REQUEST_LIST = 1;
	private static final int REQUEST_SUBMIT = 2;

	private final Activity activity;
	private final Handler handler;

	public ActivityMessage(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** lastId is "" for the first page, else the time of the last entry shown. */
	public void requestOpinions(String lastId, int pageIndex, String userName) {
		RequestDispatcher.send(new HttpRequest("feedback/list").param("lastId", lastId)
				.param("pageIndex", pageIndex).param("pageSize", AppConfig.PAGE_SIZE)
				.param("userName", userName), REQUEST_LIST, this);
	}

	public void submitOpinion(String content, String contact, String userName) {
		RequestDispatcher.send(new HttpRequest("feedback/submit").post().param("content", content)
				.param("contact", contact).param("userName", userName), REQUEST_SUBMIT, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		if (requestCode == REQUEST_SUBMIT) {
			handler.sendEmptyMessage(MESSAGE_SUBMIT_SUCCESS);
			return;
		}
		ArrayList<OpinionEntity> list = new ArrayList<OpinionEntity>();
		try {
			JSONArray items = new JSONObject(data.getString(AppConstants.RESULT_KEY)).getJSONArray("list");
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				OpinionEntity entity = new OpinionEntity();
				entity.setUserName(o.optString("username"));
				entity.setTime(o.optString("time"));
				entity.setContent(o.optString("content"));
				list.add(entity);
			}
		} catch (JSONException e) {
			data.putString(AppConstants.RESULT_KEY, AppConstants.ERROR_SERVER);
			onFailure(data, requestCode);
			return;
		}
		handler.obtainMessage(MESSAGE_LIST_LOADED, list).sendToTarget();
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		MessageDialog.getInstance().showFailure(data, activity);
		handler.sendEmptyMessage(AppConfig.MSG_ERROR);
	}
}
