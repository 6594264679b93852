/*
 * A date picker dialog that keeps RouteSearch.dialogShowing in step with whether it is on screen.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.DatePickerDialog;
import android.content.Context;

/** The departure date picker; RouteSearch's dialogShowing is true while it is shown. */
class RouteSearchDatePicker extends DatePickerDialog {

	final RouteSearch search;

	RouteSearchDatePicker(Context context, RouteSearch search, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month, day);
		this.search = search;
	}

	@Override
	public void show() {
		super.show();
		// Set only after the dialog's own show returns. Dialog.cancel also goes through dismiss,
		// so a back press clears the flag as well.
		search.dialogShowing = true;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		search.dialogShowing = false;
	}
}
