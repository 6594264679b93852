/*
 * Reads an A-share quote's status, turnover and five-level order book from the JSON it wraps. Each
 * level getter calls level(), which picks the "buy" or "sell" array, then the pair for that level,
 * then the price or the volume inside the pair.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import org.json.JSONObject;

/** An A-share quote, with its five-level book: [price, volume] pairs, best first. */
public class StockHsEntity extends StockEntity {

	/**
	 * These are positions inside one [price, volume] pair.
	 */
	private static final int PRICE = 0;
	private static final int VOLUME = 1;

	StockHsEntity(JSONObject json) {
		super(json);
	}

	/**
	 * Levels are numbered from 1, so level 3 reads index 2. For example, getSellVolume3 returns
	 * sell[2][1]. The side array must exist and hold an entry at that index; a missing field
	 * inside an existing pair returns "".
	 */
	private String level(String side, int level, int field) {
		return json.optJSONArray(side).optJSONArray(level - 1).optString(field);
	}

	public String getStatus() { return json.optString("status"); }
	public String getTurnover() { return json.optString("turnover"); }
	public String getBuyPrice1() { return level("buy", 1, PRICE); }
	public String getBuyPrice2() { return level("buy", 2, PRICE); }
	public String getBuyPrice3() { return level("buy", 3, PRICE); }
	public String getBuyPrice4() { return level("buy", 4, PRICE); }
	public String getBuyPrice5() { return level("buy", 5, PRICE); }
	public String getBuyVolume1() { return level("buy", 1, VOLUME); }
	public String getBuyVolume2() { return level("buy", 2, VOLUME); }
	public String getBuyVolume3() { return level("buy", 3, VOLUME); }
	public String getBuyVolume4() { return level("buy", 4, VOLUME); }
	public String getBuyVolume5() { return level("buy", 5, VOLUME); }
	public String getSellPrice1() { return level("sell", 1, PRICE); }
	public String getSellPrice2() { return level("sell", 2, PRICE); }
	public String getSellPrice3() { return level("sell", 3, PRICE); }
	public String getSellPrice4() { return level("sell", 4, PRICE); }
	public String getSellPrice5() { return level("sell", 5, PRICE); }
	public String getSellVolume1() { return level("sell", 1, VOLUME); }
	public String getSellVolume2() { return level("sell", 2, VOLUME); }
	public String getSellVolume3() { return level("sell", 3, VOLUME); }
	public String getSellVolume4() { return level("sell", 4, VOLUME); }
	public String getSellVolume5() { return level("sell", 5, VOLUME); }
}
