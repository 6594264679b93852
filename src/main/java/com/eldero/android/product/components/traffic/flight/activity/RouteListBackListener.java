package com.eldero.android.product.components.traffic.flight.activity;

import android.view.View;

/** Closes the screen. */
class RouteListBackListener implements View.OnClickListener {

	final RouteList activity;

	RouteListBackListener(RouteList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
