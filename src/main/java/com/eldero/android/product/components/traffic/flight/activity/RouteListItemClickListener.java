package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.traffic.flight.data.FlightRouteInfo;

/** Opens the tapped flight's detail page. */
class RouteListItemClickListener implements AdapterView.OnItemClickListener {

	final RouteList activity;

	RouteListItemClickListener(RouteList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, RouteContent.class);
		intent.putExtra("routeList", activity.routes);
		intent.putExtra("position", position);
		intent.putExtra("time", activity.date);
		intent.putExtra("title", ((FlightRouteInfo) activity.routes.get(position)).getTitle());
		activity.startActivity(intent);
	}
}
