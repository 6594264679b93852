/*
 * Clears the stock search history by saving an empty history string, emptying the fragment's
 * result list, removing the clear-history footer and refreshing the adapter when one exists.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.view.View;

class ClearHistoryListener implements View.OnClickListener{
	
	final StockSearchFragment fragment;
	
	ClearHistoryListener(StockSearchFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.stockModel.saveSearchHistory("");
		fragment.stockList.clear();
		fragment.resultList.removeFooterView(fragment.footerView);
		// 无搜索记录时列表适配器未创建
		if(fragment.resultAdapter != null){
			fragment.resultAdapter.notifyDataSetChanged();
		}
	}

}
