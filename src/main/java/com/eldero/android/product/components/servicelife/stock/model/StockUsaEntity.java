package com.eldero.android.product.components.servicelife.stock.model;

import org.json.JSONObject;

/** A US (or Hong Kong) quote as the server gives it, with its chart addresses. */
public class StockUsaEntity {

	final JSONObject json;

	StockUsaEntity(JSONObject json) {
		this.json = json;
	}

	public String getTitle() { return json.optString("title"); }
	public String getCode() { return json.optString("code"); }
	public String getName() { return json.optString("name"); }
	public String getCurrency() { return json.optString("currency"); }
	public String getPrevClose() { return json.optString("prevClose"); }
	public String getHigh() { return json.optString("high"); }
	public String getBeta() { return json.optString("beta"); }
	public String getOpen() { return json.optString("open"); }
	public String getLow() { return json.optString("low"); }
	public String getVolume() { return json.optString("volume"); }
	/** The chart of a tab: min, 5day, day, week or month; getImageUrl is the minute chart. */
	public String getChartUrl(String tab) { return json.optJSONObject("charts").optString(tab); }
	public String getImageUrl() { return getChartUrl("min"); }
}
