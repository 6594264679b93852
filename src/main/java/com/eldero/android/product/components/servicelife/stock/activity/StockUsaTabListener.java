package com.eldero.android.product.components.servicelife.stock.activity;

import android.widget.RadioGroup;

import com.eldero.android.product.components.servicelife.stock.model.StockUsaEntity;

/** Each tab shows its chart. */
class StockUsaTabListener implements RadioGroup.OnCheckedChangeListener {

	final StockUsaContent activity;

	StockUsaTabListener(StockUsaContent activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		StockUsaEntity stock = (StockUsaEntity) activity.stockList.get(0);
		String[] tabs = {"min", "5day", "day", "week", "month"};
		activity.stockImage.setImageUrl(stock.getChartUrl(tabs[group.indexOfChild(group.findViewById(checkedId))]));
	}
}
