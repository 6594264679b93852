package com.eldero.android.product.components.servicelife.stock.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Prefixes the typed code with its market, puts it first in the history and opens its quote. */
class StockSearchButtonListener implements View.OnClickListener {

	private static final String[] PREFIXES = {"sh", "sz", "hk", "us"};

	final StockSearchFragment fragment;

	StockSearchButtonListener(StockSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String keyword = fragment.keywordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			MessageDialog.getInstance().showMessage(fragment.getString(R.string.stock_code_empty), fragment.getActivity());
			return;
		}
		int market = fragment.marketSpinner.getSelectedItemPosition();
		fragment.marketName = fragment.markets[market];
		String code = PREFIXES[market] + keyword;
		ArrayList history = fragment.stockModel.getSearchHistory();
		history.remove(code);
		history.add(0, code);
		fragment.stockModel.saveSearchHistory(TextUtils.join(",", history));
		open(fragment, code);
	}

	/** Started for a result, so that the fragment reloads the history on return. */
	static void open(StockSearchFragment fragment, String code) {
		Class<?> screen = code.startsWith("sh") || code.startsWith("sz") ? StockHsContent.class : StockUsaContent.class;
		fragment.startActivityForResult(new Intent(fragment.getActivity(), screen).putExtra("code", code), 0);
	}
}
