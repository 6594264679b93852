package com.eldero.android.product.components.traffic.vehicleViolation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationGroup;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** The plate column of the grouped view: a group's plate on its first row, blank below it. */
public class ViolationGroupAdapter extends BaseAdapter {

	final Context context;
	final ArrayList rows;

	public ViolationGroupAdapter(Context context, ArrayList rows) {
		this.context = context;
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	View row(View convertView, ViewGroup parent) {
		return convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.e_violation_row, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) row(convertView, parent);
		ViolationGroup row = (ViolationGroup) rows.get(position);
		boolean first = position == 0 || ((ViolationGroup) rows.get(position - 1)).getGroupIndex() != row.getGroupIndex();
		view.setText(first ? row.getHphm() : "");
		return view;
	}
}
