/*
 * Parses a violation reply and posts the outcome to the given Handler. Its static records helper
 * also parses records for CityListParser and ViolationDetailParser.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.os.Handler;

import com.eldero.android.product.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Posts RECORDS with the ViolationRecords, ERROR with the server's error text, or REQUEST_FAIL. */
public class ViolationRecordParser {

	public static final int RECORDS = 1;
	public static final int ERROR = 2;

	private final Handler handler;

	public ViolationRecordParser(Handler handler) {
		this.handler = handler;
	}

	public void parse(String json) {
		try {
			JSONObject o = new JSONObject(json);
			// An "error" key takes precedence over any records in the same reply.
			if (o.has("error")) {
				handler.sendMessage(handler.obtainMessage(ERROR, o.getString("error")));
			} else {
				handler.sendMessage(handler.obtainMessage(RECORDS, records(o.getJSONArray("records"))));
			}
		} catch (JSONException e) {
			// No text is attached here. Malformed JSON, or a reply with neither "error" nor
			// "records", ends up in this branch.
			handler.sendEmptyMessage(AppConfig.REQUEST_FAIL);
		}
	}

	/**
	 * optString turns each missing field into "", but a non-object element throws. The exception
	 * is left to the caller, which decides what an unreadable array means.
	 */
	static ArrayList records(JSONArray array) throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			ViolationRecord r = new ViolationRecord();
			r.wfsj = o.optString("wfsj");
			r.wfxw = o.optString("wfxw");
			r.wfdz = o.optString("wfdz");
			r.fkje = o.optString("fkje");
			r.wfjfs = o.optString("wfjfs");
			r.wfbh = o.optString("wfbh");
			r.clzt = o.optString("clzt");
			list.add(r);
		}
		return list;
	}
}
