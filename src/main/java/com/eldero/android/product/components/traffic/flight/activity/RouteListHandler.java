/*
 * Receives FlightRouteLoader's result for RouteList. It writes that result into the activity's
 * routes, adapter and list view, which it reaches through their package-private fields.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.traffic.flight.adapter.FlightRouteAdapter;
import com.eldero.android.product.components.traffic.flight.data.FlightRouteLoader;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Lists the flights FlightRouteLoader posts, or shows why there are none. */
class RouteListHandler extends Handler {

	final RouteList activity;

	RouteListHandler(RouteList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hidden first, so the spinner stops whatever the outcome.
		activity.progressBar.setVisibility(View.GONE);
		if (msg.what == FlightRouteLoader.LOAD_OK) {
			activity.routes = (ArrayList) msg.obj;
			// An empty LOAD_OK still gets a new adapter, which clears any earlier rows, before the
			// flight_none dialog appears.
			activity.adapter = new FlightRouteAdapter(activity.routes, activity);
			activity.routeListView.setAdapter(activity.adapter);
			if (activity.routes.isEmpty()) {
				MessageDialog.getInstance().showMessage(activity.getString(R.string.flight_none), activity);
			}
		} else {
			// obj is the loader's ready-made message text.
			MessageDialog.getInstance().showMessage((String) msg.obj, activity);
		}
	}
}
