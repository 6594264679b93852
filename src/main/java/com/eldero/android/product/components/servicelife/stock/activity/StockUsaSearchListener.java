package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

/** Returns to the search screen, which started this one for a result. */
class StockUsaSearchListener implements View.OnClickListener {

	final StockUsaContent activity;

	StockUsaSearchListener(StockUsaContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
