/*
 * Parses a detail reply's records array with ViolationRecordParser.records. It returns an empty
 * list when the text or the array cannot be read.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads {"records": [...]} into ViolationRecords; nothing readable gives none. */
public class ViolationDetailParser {

	public ArrayList parse(String json) {
		try {
			return ViolationRecordParser.records(new JSONObject(json).getJSONArray("records"));
		} catch (JSONException e) {
			return new ArrayList();
		}
	}
}
