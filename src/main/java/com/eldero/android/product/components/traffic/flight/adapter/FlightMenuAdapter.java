package com.eldero.android.product.components.traffic.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.components.traffic.flight.data.FlightMenuItem;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Rows of the flight home menu: icon and name. */
public class FlightMenuAdapter extends BaseAdapter {

	private final ArrayList items;
	private final Context context;

	public FlightMenuAdapter(ArrayList items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.e_flight_menu_item, parent, false);
		}
		FlightMenuItem item = (FlightMenuItem) items.get(position);
		((ImageView) ViewHolderUtil.get(convertView, R.id.flight_menu_icon)).setImageResource(item.getIconRes());
		((TextView) ViewHolderUtil.get(convertView, R.id.flight_menu_name)).setText(item.getName());
		return convertView;
	}
}
