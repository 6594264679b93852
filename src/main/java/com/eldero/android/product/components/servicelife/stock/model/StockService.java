package com.eldero.android.product.components.servicelife.stock.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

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
import java.util.Arrays;

/**
 * Quotes from the server (posted to the handler: QUOTE_OK with a one-element list, or
 * AppConfig.REQUEST_FAIL with the message to show) and the search history, kept as one
 * comma-separated string of market-prefixed codes.
 */
public class StockService {

	public static final int QUOTE_OK = 1;

	private final Context context;
	private final Handler handler;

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

	private void request(String code, final boolean hs) {
		RequestDispatcher.send(new HttpRequest("stock").param("code", code), 0, new ResultCallback() {
			@Override
			public void onSuccess(Bundle data, int requestCode) {
				try {
					JSONObject json = new JSONObject(data.getString(AppConstants.RESULT_KEY));
					if (json.has("error")) {
						post(AppConfig.REQUEST_FAIL, json.getString("error"));
						return;
					}
					ArrayList list = new ArrayList();
					list.add(hs ? hsEntity(json) : usaEntity(json));
					post(QUOTE_OK, list);
				} catch (JSONException e) {
					post(AppConfig.REQUEST_FAIL, context.getString(R.string.server_error));
				}
			}

			@Override
			public void onFailure(Bundle data, int requestCode) {
				post(AppConfig.REQUEST_FAIL, context.getString(
						AppConstants.ERROR_SERVER.equals(data.getString(AppConstants.RESULT_KEY))
								? R.string.server_error : R.string.bad_net));
			}
		});
	}

	private void post(int what, Object obj) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, obj));
		}
	}

	private static StockHsEntity hsEntity(JSONObject json) throws JSONException {
		StockHsEntity e = new StockHsEntity();
		e.title = json.optString("title");
		e.code = json.optString("code");
		e.name = json.optString("name");
		e.status = json.optString("status");
		e.prevClose = json.optString("prevClose");
		e.high = json.optString("high");
		e.turnover = json.optString("turnover");
		e.open = json.optString("open");
		e.low = json.optString("low");
		e.volume = json.optString("volume");
		JSONArray buy = json.getJSONArray("buy");
		JSONArray sell = json.getJSONArray("sell");
		for (int i = 0; i < 5; i++) {
			e.buyPrice[i] = buy.getJSONObject(i).optString("price");
			e.buyVolume[i] = buy.getJSONObject(i).optString("volume");
			e.sellPrice[i] = sell.getJSONObject(i).optString("price");
			e.sellVolume[i] = sell.getJSONObject(i).optString("volume");
		}
		JSONObject charts = json.getJSONObject("charts");
		e.imageUrl = charts.optString("min");
		e.dayUrl = charts.optString("day");
		e.weekUrl = charts.optString("week");
		e.monthUrl = charts.optString("month");
		return e;
	}

	private static StockUsaEntity usaEntity(JSONObject json) throws JSONException {
		StockUsaEntity e = new StockUsaEntity();
		e.title = json.optString("title");
		e.code = json.optString("code");
		e.name = json.optString("name");
		e.currency = json.optString("currency");
		e.prevClose = json.optString("prevClose");
		e.high = json.optString("high");
		e.beta = json.optString("beta");
		e.open = json.optString("open");
		e.low = json.optString("low");
		e.volume = json.optString("volume");
		JSONObject charts = json.getJSONObject("charts");
		e.imageUrl = charts.optString("min");
		e.fiveDayUrl = charts.optString("5day");
		e.dayUrl = charts.optString("day");
		e.weekUrl = charts.optString("week");
		e.monthUrl = charts.optString("month");
		return e;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("stock", Context.MODE_PRIVATE);
	}

	/** The searched codes, newest first. */
	public ArrayList getSearchHistory() {
		String history = prefs().getString("history", "");
		ArrayList list = new ArrayList();
		if (!TextUtils.isEmpty(history)) {
			list.addAll(Arrays.asList(history.split(",")));
		}
		return list;
	}

	public void saveSearchHistory(String history) {
		prefs().edit().putString("history", history).commit();
	}
}
