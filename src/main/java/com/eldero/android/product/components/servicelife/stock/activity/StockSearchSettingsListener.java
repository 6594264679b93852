/*
 * Opens the home frame's settings menu when its view is clicked.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;

/** Reveals the home frame's user menu. */
class StockSearchSettingsListener implements View.OnClickListener {

	final StockSearchFragment fragment;

	StockSearchSettingsListener(StockSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Outside the home frame the click does nothing.
		if (fragment.getActivity() instanceof IndexFrameHost) {
			((IndexFrameHost) fragment.getActivity()).showSettings();
		}
	}
}
