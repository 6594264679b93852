package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

/** Closes the quote screen. */
class StockHsBackListener implements View.OnClickListener {

	final StockHsContent activity;

	StockHsBackListener(StockHsContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
