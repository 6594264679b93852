/*
 * Loads the chart image for the checked tab on the US quote screen. It also supplies chartUrl,
 * which the A-share tab listener reuses.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.widget.RadioGroup;

import com.eldero.android.product.components.servicelife.stock.model.StockEntity;

import java.util.ArrayList;

/** Each tab shows its chart. */
class StockUsaTabListener implements RadioGroup.OnCheckedChangeListener {

	final StockUsaContent activity;

	StockUsaTabListener(StockUsaContent activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.stockImage.setImageUrl(chartUrl(activity.stockList, group, checkedId));
	}

	/** The checked tab's chart; the A-share tabs match, 盘口 aside. */
	static String chartUrl(ArrayList stockList, RadioGroup group, int checkedId) {
		// The chart key comes from the checked button's position among the group's children, not
		// from its id. For example, the third child (index 2) selects "day".
		String[] tabs = {"min", "5day", "day", "week", "month"};
		// The group must have at most five children so that the index stays within tabs, and
		// stockList must already hold a quote because element 0 is read.
		return ((StockEntity) stockList.get(0)).getChartUrl(tabs[group.indexOfChild(group.findViewById(checkedId))]);
	}
}
