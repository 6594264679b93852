package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;
import android.widget.AdapterView;

/** A history row reopens its quote (the footer row below them has its own listener). */
class StockSearchItemListener implements AdapterView.OnItemClickListener {

	final StockSearchFragment fragment;

	StockSearchItemListener(StockSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < fragment.stockList.size()) {
			StockSearchButtonListener.open(fragment, (String) fragment.stockList.get(position));
		}
	}
}
