/*
 * Closes the activity it was given when its view is clicked. The other quote-screen back and
 * search listeners reuse it.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.app.Activity;
import android.view.View;

/** Closes the quote screen. */
class StockHsBackListener implements View.OnClickListener {

	final Activity activity;

	StockHsBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Finishing returns to the screen that started this one.
		activity.finish();
	}
}
