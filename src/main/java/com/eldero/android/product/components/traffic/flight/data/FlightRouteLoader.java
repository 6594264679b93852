/*
 * Sends a route search or a flight-number search through RequestDispatcher, acting as its
 * callback. It turns the reply into a Message on the caller's Handler. That message is LOAD_OK
 * with a list of FlightRouteInfo, or AppConfig.REQUEST_FAIL with a string ready to show. Both
 * requests use request code 0 and share the same parsing, so one loader serves either.
 */
package com.eldero.android.product.components.traffic.flight.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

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
import java.util.Iterator;

/** Posts the server's flights as LOAD_OK (FlightRouteInfo list) or REQUEST_FAIL (the text to show). */
public class FlightRouteLoader implements ResultCallback {

	public static final int LOAD_OK = 1;

	private final Context context;
	private final Handler handler;

	public FlightRouteLoader(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** The flights from one airport code to another on a date (yyyy-MM-dd). */
	public void requestRoutes(String startCode, String endCode, String date) {
		RequestDispatcher.send(new HttpRequest("flight/routes").param("start", startCode)
				.param("end", endCode).param("date", date), 0, this);
	}

	/**
	 * Gives the same reply shape as requestRoutes. The number and date are sent as given.
	 */
	public void requestFlight(String number, String date) {
		RequestDispatcher.send(new HttpRequest("flight/number").param("no", number)
				.param("date", date), 0, this);
	}

	@Override
	public void onSuccess(Bundle data, int requestCode) {
		ArrayList list = new ArrayList();
		try {
			// Expects {"flights": [{...}, ...]}. Each object's keys are copied as strings into one
			// FlightRouteInfo.
			JSONArray flights = new JSONObject(data.getString(AppConstants.RESULT_KEY)).getJSONArray("flights");
			for (int i = 0; i < flights.length(); i++) {
				JSONObject o = flights.getJSONObject(i);
				FlightRouteInfo f = new FlightRouteInfo();
				for (Iterator<String> keys = o.keys(); keys.hasNext();) {
					String key = keys.next();
					f.fields.put(key, o.getString(key));
				}
				list.add(f);
			}
		} catch (JSONException e) {
			// Any malformed part drops the whole list, so the handler never receives a partial
			// result.
			handler.sendMessage(handler.obtainMessage(AppConfig.REQUEST_FAIL, context.getString(R.string.server_error)));
			return;
		}
		// An empty flights array still posts LOAD_OK with an empty list, and each caller chooses
		// its own message for that case.
		handler.sendMessage(handler.obtainMessage(LOAD_OK, list));
	}

	@Override
	public void onFailure(Bundle data, int requestCode) {
		// Only the ERROR_SERVER marker maps to server_error. Any other failure text, including a
		// missing result, is reported as a bad network.
		int text = AppConstants.ERROR_SERVER.equals(data.getString(AppConstants.RESULT_KEY))
				? R.string.server_error : R.string.bad_net;
		handler.sendMessage(handler.obtainMessage(AppConfig.REQUEST_FAIL, context.getString(text)));
	}
}
