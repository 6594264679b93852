package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.eldero.android.product.components.servicelife.stock.model.StockHsEntity;
import com.eldero.android.zhjh.R;

/** 盘口 shows the order book; every other tab shows its chart. */
class StockHsTabListener implements RadioGroup.OnCheckedChangeListener {

	final StockHsContent activity;

	StockHsTabListener(StockHsContent activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		StockHsEntity stock = (StockHsEntity) activity.stockList.get(0);
		if (checkedId == R.id.radio_button1) {
			activity.contentLayout.setVisibility(View.VISIBLE);
			activity.stockImage.setVisibility(View.GONE);
			return;
		}
		activity.contentLayout.setVisibility(View.GONE);
		activity.stockImage.setVisibility(View.VISIBLE);
		String[] tabs = {"min", "", "day", "week", "month"};
		activity.stockImage.setImageUrl(stock.getChartUrl(tabs[group.indexOfChild(group.findViewById(checkedId))]));
	}
}
