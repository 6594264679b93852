package com.eldero.android.product.components.servicelife.stock.model;

import org.json.JSONObject;

/** A quote as the server gives it: the fields both kinds of quote share, and the chart addresses. */
public class StockEntity {

	final JSONObject json;

	StockEntity(JSONObject json) {
		this.json = json;
	}

	public String getTitle() { return json.optString("title"); }
	public String getCode() { return json.optString("code"); }
	public String getName() { return json.optString("name"); }
	public String getPrevClose() { return json.optString("prevClose"); }
	public String getHigh() { return json.optString("high"); }
	public String getOpen() { return json.optString("open"); }
	public String getLow() { return json.optString("low"); }
	public String getVolume() { return json.optString("volume"); }
	/** The chart of a tab: min, 5day, day, week or month; getImageUrl is the minute chart. */
	public String getChartUrl(String tab) { return json.optJSONObject("charts").optString(tab); }
	public String getImageUrl() { return getChartUrl("min"); }
}
