package com.eldero.android.product.components.servicelife.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Rows of the stock search history: one market-prefixed code each. */
public class StockSearchAdapter extends BaseAdapter {

	private final ArrayList list;
	private final Context context;

	public StockSearchAdapter(ArrayList list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.e_stock_search_item, parent, false);
		}
		((TextView) convertView).setText((String) list.get(position));
		return convertView;
	}
}
