package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

/** Closes the screen. */
class RouteContentBackListener implements View.OnClickListener {

	final RouteContent activity;

	RouteContentBackListener(RouteContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
