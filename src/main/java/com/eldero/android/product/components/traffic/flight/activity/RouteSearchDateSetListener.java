package com.eldero.android.product.components.traffic.flight.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/** Keeps the picked date (month 0-based, as the picker gives it) and shows it as yyyy-MM-dd. */
class RouteSearchDateSetListener implements DatePickerDialog.OnDateSetListener {

	final RouteSearch search;

	RouteSearchDateSetListener(RouteSearch search) {
		this.search = search;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		search.selectedYear = year;
		search.selectedMonth = month;
		search.selectedDay = day;
		search.dateText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
	}
}
