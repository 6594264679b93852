/*
 * Opens one of three screens when a row of the flight home menu is tapped, passing the tapped
 * item's name to that screen as the "title" extra.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.product.components.traffic.flight.data.FlightMenuItem;

/** 航线查询, 航班查询 and 机场简介 open their screens, titled with the item's name. */
class FlightHomeItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Indexed by the tapped row's position, so the menu must list its items in this same order and
	 * the position must be 0, 1 or 2.
	 */
	private static final Class<?>[] SCREENS = {RouteSearch.class, FlightSearch.class, AirportIntro.class};

	final FlightHomeFragment fragment;

	FlightHomeItemClickListener(FlightHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String title = ((FlightMenuItem) fragment.menuItems.get(position)).getName();
		Class<?> screen = SCREENS[position];
		fragment.startActivity(new Intent(fragment.getActivity(), screen).putExtra("title", title));
	}
}
