/*
 * Finishes whichever activity it was given. FlightSearch uses it as its back button, and
 * RouteContent uses it through a subclass.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.view.View;

/** Closes the screen. */
class RouteListBackListener implements View.OnClickListener {

	final Activity activity;

	RouteListBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
