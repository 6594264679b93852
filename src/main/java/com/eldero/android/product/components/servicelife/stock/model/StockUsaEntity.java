/*
 * Adds the currency and beta fields to the shared quote data, each read from the JSON and returned
 * as "" when missing.
 */
package com.eldero.android.product.components.servicelife.stock.model;

import org.json.JSONObject;

/** A US (or Hong Kong) quote. */
public class StockUsaEntity extends StockEntity {

	StockUsaEntity(JSONObject json) {
		super(json);
	}

	public String getCurrency() { return json.optString("currency"); }
	public String getBeta() { return json.optString("beta"); }
}
