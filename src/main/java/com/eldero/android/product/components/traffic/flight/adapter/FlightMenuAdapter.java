/*
 * Fills each row of the stock one-line layout with the item's name, and puts its icon on the left.
 */
package com.eldero.android.product.components.traffic.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.data.FlightMenuItem;

import java.util.ArrayList;

/** Rows of the flight home menu: icon and name. */
public class FlightMenuAdapter extends ArrayAdapter {

	public FlightMenuAdapter(ArrayList items, Context context) {
		super(context, android.R.layout.simple_list_item_1, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The stock layout's root is a TextView, so the inflated or recycled row can be cast to
		// one directly.
		TextView row = (TextView) super.getView(position, convertView, parent);
		FlightMenuItem item = (FlightMenuItem) getItem(position);
		row.setText(item.getName());
		// An iconRes of 0 leaves the row with no icon.
		row.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
		// Reuses the row's left padding as the gap between icon and text.
		row.setCompoundDrawablePadding(row.getPaddingLeft());
		return row;
	}
}
