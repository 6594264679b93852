package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationGroup;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Violation rows: time, place, what, fine, points and whether it has been dealt with. */
public class ViolationRecordAdapter extends ViolationGroupAdapter {

	public ViolationRecordAdapter(Context context, ArrayList rows) {
		super(context, rows);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) row(convertView, parent);
		ViolationGroup row = (ViolationGroup) rows.get(position);
		view.setText(context.getString(R.string.e_violation_row, row.getWfsj(), row.getWfdz(),
				row.getWfxw(), row.getFkje(), row.getWfjfs(), row.getClzt()));
		return view;
	}
}
