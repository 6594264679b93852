package com.eldero.android.product.components.servicelife.stock.activity;

import android.widget.RadioGroup;

import com.eldero.android.product.components.servicelife.stock.model.StockUsaEntity;
import com.eldero.android.zhjh.R;

/** Each tab shows its chart. */
class StockUsaTabListener implements RadioGroup.OnCheckedChangeListener {

	final StockUsaContent activity;

	StockUsaTabListener(StockUsaContent activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		StockUsaEntity stock = (StockUsaEntity) activity.stockList.get(0);
		if (checkedId == R.id.radio_button1) {
			activity.stockImage.setImageUrl(stock.getFiveDayUrl());
		} else if (checkedId == R.id.radio_button2) {
			activity.stockImage.setImageUrl(stock.getDayUrl());
		} else if (checkedId == R.id.radio_button3) {
			activity.stockImage.setImageUrl(stock.getWeekUrl());
		} else if (checkedId == R.id.radio_button4) {
			activity.stockImage.setImageUrl(stock.getMonthUrl());
		} else {
			activity.stockImage.setImageUrl(stock.getImageUrl());
		}
	}
}
