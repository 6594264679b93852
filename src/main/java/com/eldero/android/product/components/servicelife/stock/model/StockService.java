/*
 * Fetches stock quotes and stores the search history. A request records whether it is for an
 * A-share or a US quote, and the asynchronous reply is wrapped as the matching entity and posted
 * to the handler. Errors and failures are posted as REQUEST_FAIL with text. The history is kept as
 * one comma-joined string in the "stock" preferences.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/** Quotes posted as QUOTE_OK (a one-element list) or REQUEST_FAIL (the text); the history, comma-separated. */
public class StockService implements ResultCallback {

	/**
	 * The handlers test for this value; every other message posted here is REQUEST_FAIL.
	 */
	public static final int QUOTE_OK = 1;

	private final Context context;
	private final Handler handler;
	/**
	 * This is written by each request and read when the reply arrives. With one request in flight
	 * at a time, the reply is wrapped in the kind that was asked for.
	 */
	private boolean hs;

	public StockService(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void requestHsStock(String code) {
		request(code, true);
	}

	public void requestUsaStock(String code) {
		request(code, false);
	}

	private void request(String code, boolean hs) {
		this.hs = hs;
		// The same request is sent for both markets; only the hs flag decides how the reply is
		// wrapped.
		RequestDispatcher.send(new HttpRequest("stock").param("code", code), 0, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		try {
			JSONObject json = new JSONObject(data.getString(AppConstants.RESULT_KEY));
			// A reply with an "error" field is posted as a failure with the server's own text.
			if (json.has("error")) {
				fail(json.getString("error"));
			} else {
				ArrayList list = new ArrayList();
				// The list always holds exactly one entity.
				list.add(hs ? new StockHsEntity(json) : new StockUsaEntity(json));
				handler.sendMessage(handler.obtainMessage(QUOTE_OK, list));
			}
		} catch (JSONException e) {
			fail(context.getString(R.string.server_error));
		}
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		// When the failure result equals ERROR_SERVER, the text is the server error; anything
		// else, null included, is shown as a network error.
		fail(context.getString(AppConstants.ERROR_SERVER.equals(data.getString(AppConstants.RESULT_KEY))
				? R.string.server_error : R.string.bad_net));
	}

	private void fail(String text) {
		handler.sendMessage(handler.obtainMessage(AppConfig.REQUEST_FAIL, text));
	}

	private SharedPreferences prefs() {
		// This private preferences file holds only the history key here.
		return context.getSharedPreferences("stock", Context.MODE_PRIVATE);
	}

	/** The searched codes, newest first. */
	public ArrayList getSearchHistory() {
		String history = prefs().getString("history", "");
		// An empty or absent value gives an empty list. Otherwise "shA,szB" gives two codes. The
		// result is copied into an ArrayList because the list from Arrays.asList cannot grow, and
		// callers remove and insert entries.
		return TextUtils.isEmpty(history) ? new ArrayList() : new ArrayList(Arrays.asList(history.split(",")));
	}

	public void saveSearchHistory(String history) {
		// commit writes synchronously, so the next getSearchHistory already sees the new value.
		prefs().edit().putString("history", history).commit();
	}
}
