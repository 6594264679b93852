/*
 * Opens RouteContent for a tapped row of RouteList. The static open is shared with FlightSearch,
 * which calls it directly for its first result.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.traffic.flight.data.FlightRouteInfo;

import java.util.ArrayList;

/** Opens the tapped flight's detail page. */
class RouteListItemClickListener implements AdapterView.OnItemClickListener {

	final RouteList activity;

	RouteListItemClickListener(RouteList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FlightRouteInfo route = (FlightRouteInfo) activity.routes.get(position);
		open(activity, activity.routes, position, activity.date, route.getTitle());
	}

	/**
	 * Sends the whole list together with the chosen index. The list travels as a Serializable
	 * extra, which works because FlightRouteInfo is Serializable.
	 */
	static void open(Activity from, ArrayList routes, int position, String date, String title) {
		from.startActivity(new Intent(from, RouteContent.class).putExtra("routeList", routes)
				.putExtra("position", position).putExtra("time", date).putExtra("title", title));
	}
}
