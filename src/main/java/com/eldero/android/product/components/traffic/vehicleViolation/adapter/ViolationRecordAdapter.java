/*
 * Renders each record as one TextView, filled from the violation_row format string with six of its
 * fields.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationRecord;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Violation rows: time, place, what, fine, points and whether it has been dealt with. */
public class ViolationRecordAdapter extends ArrayAdapter {

	public ViolationRecordAdapter(Context context, ArrayList rows) {
		super(context, R.layout.violation_row, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// violation_row's root must be a TextView, since no text view id is given to ArrayAdapter
		// and the row is cast directly.
		TextView view = (TextView) super.getView(position, convertView, parent);
		ViolationRecord row = (ViolationRecord) getItem(position);
		// The parser stores missing fields as "", so they print blank rather than "null".
		view.setText(getContext().getString(R.string.violation_row, row.getWfsj(), row.getWfdz(),
				row.getWfxw(), row.getFkje(), row.getWfjfs(), row.getClzt()));
		return view;
	}
}
