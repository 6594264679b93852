/*
 * Switches the A-share screen between its order book panel and its chart image when a tab is
 * checked. 盘口 shows the panel; any other tab hides it and loads that tab's chart through
 * StockUsaTabListener.chartUrl.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.eldero.android.zhjh.R;

/** 盘口 shows the order book; every other tab shows its chart. */
class StockHsTabListener implements RadioGroup.OnCheckedChangeListener {

	final StockHsContent activity;

	StockHsTabListener(StockHsContent activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The order book tab only swaps which view is visible and loads no image.
		if (checkedId == R.id.radio_button1) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.stockImage.setVisibility(View.GONE);
			return;
		}
		activity.contentLayout.setVisibility(View.GONE);
		activity.stockImage.setVisibility(View.VISIBLE);
		// This needs a quote already in stockList, because chartUrl reads its first element.
		activity.stockImage.setImageUrl(StockUsaTabListener.chartUrl(activity.stockList, group, checkedId));
	}
}
