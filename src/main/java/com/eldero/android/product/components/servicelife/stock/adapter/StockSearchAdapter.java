package com.eldero.android.product.components.servicelife.stock.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Rows of the stock search history, one market-prefixed code each. */
public class StockSearchAdapter extends ArrayAdapter {

	public StockSearchAdapter(ArrayList list, Context context) {
		super(context, R.layout.e_stock_search_item, list);
	}
}
