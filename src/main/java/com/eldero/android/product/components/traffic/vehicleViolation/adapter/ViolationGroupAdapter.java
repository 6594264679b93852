/*
 * Draws the plate column of the grouped view. A row shows its plate only when its group index
 * differs from the row above it, or when it is the first row.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationGroup;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** The plate column of the grouped view: a group's plate on its first row, blank below it. */
public class ViolationGroupAdapter extends ArrayAdapter {

	public ViolationGroupAdapter(Context context, ArrayList rows) {
		super(context, R.layout.violation_row, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		ViolationGroup row = (ViolationGroup) getItem(position);
		// Rows of one group must be adjacent. With group indexes 0, 0, 1, 1 the rows show plate,
		// blank, plate, blank.
		boolean first = position == 0 || ((ViolationGroup) getItem(position - 1)).getGroupIndex() != row.getGroupIndex();
		// Recycled rows are set to blank explicitly, so an old plate does not carry over.
		view.setText(first ? row.getHphm() : "");
		return view;
	}
}
