package com.eldero.android.product.components.servicelife.stock.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Rows of the stock search history, one market-prefixed code each. */
public class StockSearchAdapter extends ArrayAdapter {

	public StockSearchAdapter(ArrayList list, Context context) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
