package com.eldero.android.product.components.traffic.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.components.traffic.flight.data.FlightRouteInfo;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Rows of a flight list: the number, then the planned times and airports. */
public class FlightRouteAdapter extends BaseAdapter {

	private final ArrayList routes;
	private final Context context;

	public FlightRouteAdapter(ArrayList routes, Context context) {
		this.routes = routes;
		this.context = context;
	}

	@Override
	public int getCount() {
		return routes.size();
	}

	@Override
	public Object getItem(int position) {
		return routes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.e_flight_route_item, parent, false);
		}
		FlightRouteInfo route = (FlightRouteInfo) routes.get(position);
		((TextView) ViewHolderUtil.get(convertView, R.id.flight_route_title)).setText(route.getTitle());
		((TextView) ViewHolderUtil.get(convertView, R.id.flight_route_times)).setText(route.getStartPlanTime()
				+ " " + route.getStartAirport() + " → " + route.getEndPlanTime() + " " + route.getEndAirport());
		return convertView;
	}
}
