package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

/** Closes the quote screen. */
class StockUsaBackListener implements View.OnClickListener {

	final StockUsaContent activity;

	StockUsaBackListener(StockUsaContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
