package com.eldero.android.product.components.servicelife.stock.activity;

/** Returns to the search screen, which started this one for a result. */
class StockUsaSearchListener extends StockHsBackListener {

	StockUsaSearchListener(StockUsaContent activity) {
		super(activity);
	}
}
