package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;

/** In the home frame back reveals the channel menu; elsewhere it closes the screen. */
class StockSearchBackListener implements View.OnClickListener {

	final StockSearchFragment fragment;

	StockSearchBackListener(StockSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.hostIsIndexFrame) {
			((IndexFrameHost) fragment.getActivity()).showMenu();
		} else {
			fragment.getActivity().finish();
		}
	}
}
