package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

/** Returns to the search screen, which started this one for a result. */
class StockHsSearchListener implements View.OnClickListener {

	final StockHsContent activity;

	StockHsSearchListener(StockHsContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
