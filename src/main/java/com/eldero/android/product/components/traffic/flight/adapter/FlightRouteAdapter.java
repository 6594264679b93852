/*
 * Builds two-line rows for a list of FlightRouteInfo. The title goes on top, and below it the
 * planned departure time and start airport, an arrow, then the planned arrival time and end
 * airport.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.data.FlightRouteInfo;

import java.util.ArrayList;

/** Rows of a flight list: the number, then the planned times and airports. */
public class FlightRouteAdapter extends ArrayAdapter {

	public FlightRouteAdapter(ArrayList routes, Context context) {
		// Giving text1 lets ArrayAdapter fill it with toString first; getView then overwrites it
		// with the title.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, routes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		FlightRouteInfo route = (FlightRouteInfo) getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(route.getTitle());
		((TextView) row.findViewById(android.R.id.text2)).setText(route.getStartPlanTime() + " "
				+ route.getStartAirport() + " → " + route.getEndPlanTime() + " " + route.getEndAirport());
		return row;
	}
}
