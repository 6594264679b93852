package com.eldero.android.product.components.servicelife.stock.activity;

/** Returns to the search screen, which started this one for a result. */
class StockHsSearchListener extends StockHsBackListener {

	StockHsSearchListener(StockHsContent activity) {
		super(activity);
	}
}
