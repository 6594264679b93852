/*
 * Closes the US quote screen by reusing the A-share back listener.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

/** Closes the quote screen. */
class StockUsaBackListener extends StockHsBackListener {

	StockUsaBackListener(StockUsaContent activity) {
		super(activity);
	}
}
