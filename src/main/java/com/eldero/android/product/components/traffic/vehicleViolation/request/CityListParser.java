/*
 * Turns a grouped reply into ViolationGroup objects. Each group gets its hphm and its records,
 * parsed by ViolationRecordParser.records.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reads {"groups": [{"hphm", "records": [...]}]} into ViolationGroups; nothing readable gives none. */
public class CityListParser {

	public ArrayList parse(String json) {
		ArrayList list = new ArrayList();
		try {
			JSONArray groups = new JSONObject(json).getJSONArray("groups");
			for (int i = 0; i < groups.length(); i++) {
				ViolationGroup group = new ViolationGroup();
				// A missing hphm becomes "" rather than failing.
				group.hphm = groups.getJSONObject(i).optString("hphm");
				group.records = ViolationRecordParser.records(groups.getJSONObject(i).getJSONArray("records"));
				list.add(group);
			}
		} catch (JSONException e) {
			// Cleared so that a failure partway through returns no groups, rather than the ones
			// read before it.
			list.clear();
		}
		return list;
	}
}
