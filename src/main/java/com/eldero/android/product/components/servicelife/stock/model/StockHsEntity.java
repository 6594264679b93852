package com.eldero.android.product.components.servicelife.stock.model;

import org.json.JSONObject;

/** An A-share quote as the server gives it, with its five-level book and chart addresses. */
public class StockHsEntity {

	final JSONObject json;

	StockHsEntity(JSONObject json) {
		this.json = json;
	}

	private String level(String side, int level, String key) {
		return json.optJSONArray(side).optJSONObject(level - 1).optString(key);
	}

	public String getTitle() { return json.optString("title"); }
	public String getCode() { return json.optString("code"); }
	public String getName() { return json.optString("name"); }
	public String getStatus() { return json.optString("status"); }
	public String getPrevClose() { return json.optString("prevClose"); }
	public String getHigh() { return json.optString("high"); }
	public String getTurnover() { return json.optString("turnover"); }
	public String getOpen() { return json.optString("open"); }
	public String getLow() { return json.optString("low"); }
	public String getVolume() { return json.optString("volume"); }
	/** The chart of a tab: min, day, week or month; getImageUrl is the minute chart. */
	public String getChartUrl(String tab) { return json.optJSONObject("charts").optString(tab); }
	public String getImageUrl() { return getChartUrl("min"); }
	public String getBuyPrice1() { return level("buy", 1, "price"); }
	public String getBuyPrice2() { return level("buy", 2, "price"); }
	public String getBuyPrice3() { return level("buy", 3, "price"); }
	public String getBuyPrice4() { return level("buy", 4, "price"); }
	public String getBuyPrice5() { return level("buy", 5, "price"); }
	public String getBuyVolume1() { return level("buy", 1, "volume"); }
	public String getBuyVolume2() { return level("buy", 2, "volume"); }
	public String getBuyVolume3() { return level("buy", 3, "volume"); }
	public String getBuyVolume4() { return level("buy", 4, "volume"); }
	public String getBuyVolume5() { return level("buy", 5, "volume"); }
	public String getSellPrice1() { return level("sell", 1, "price"); }
	public String getSellPrice2() { return level("sell", 2, "price"); }
	public String getSellPrice3() { return level("sell", 3, "price"); }
	public String getSellPrice4() { return level("sell", 4, "price"); }
	public String getSellPrice5() { return level("sell", 5, "price"); }
	public String getSellVolume1() { return level("sell", 1, "volume"); }
	public String getSellVolume2() { return level("sell", 2, "volume"); }
	public String getSellVolume3() { return level("sell", 3, "volume"); }
	public String getSellVolume4() { return level("sell", 4, "volume"); }
	public String getSellVolume5() { return level("sell", 5, "volume"); }
}
