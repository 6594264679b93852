/*
 * Finishes RouteContent when its back control is tapped, with RouteListBackListener's behaviour
 * unchanged.
 */
package com.eldero.android.product.components.traffic.flight.activity;

/** Closes the screen. */
class RouteContentBackListener extends RouteListBackListener {

	RouteContentBackListener(RouteContent activity) {
		super(activity);
	}
}
