/*
 * Handles the reply StockService posts for a US quote. It stores the list on the activity and
 * fills the labels, or it shows the failure text in a dialog. Unlike the A-share handler, it has
 * no loading bar to hide.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.servicelife.stock.model.StockService;

import java.util.ArrayList;

/** Shows the quote StockService posts, or its failure message. */
class StockUsaHandler extends Handler {

	final StockUsaContent activity;

	StockUsaHandler(StockUsaContent activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any what other than QUOTE_OK is treated as a failure, and obj must then be a String.
		if (msg.what == StockService.QUOTE_OK) {
			activity.stockList = (ArrayList) msg.obj;
			// An empty list leaves the labels untouched.
			if (!activity.stockList.isEmpty()) {
				activity.bindLabels();
				activity.fillStockInfo();
			}
		} else {
			MessageDialog.getInstance().showMessage((String) msg.obj, activity);
		}
	}
}
