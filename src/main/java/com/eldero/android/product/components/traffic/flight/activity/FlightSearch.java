/*
 * Looks up one flight by its number and date. showDatePicker opens a picker seeded with today, and
 * onDateSet writes the chosen day into the date field. The search button sends the trimmed number
 * and the date text to FlightRouteLoader. handleMessage then shows an error or empty-result
 * dialog, or opens RouteContent on the first flight found. The back button finishes the activity
 * through RouteListBackListener.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.traffic.flight.data.FlightRouteLoader;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** Finds a flight by its number and date and shows it on RouteContent. */
public class FlightSearch extends Activity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, Handler.Callback {

	private EditText numberEdit;
	private TextView dateText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_search);
		((TextView) findViewById(R.id.top_title_txt)).setText(getIntent().getStringExtra("title"));
		numberEdit = (EditText) findViewById(R.id.flight_search_no);
		dateText = (TextView) findViewById(R.id.flight_search_date);
		dateText.setOnClickListener(new FlightSearchClickListener(this));
		findViewById(R.id.top_back_btn).setOnClickListener(new RouteListBackListener(this));
		findViewById(R.id.flight_search_btn).setOnClickListener(this);
	}

	/**
	 * The activity itself is passed as the listener, so the picked date comes back through
	 * onDateSet.
	 */
	void showDatePicker() {
		Calendar today = Calendar.getInstance();
		new DatePickerDialog(this, this, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The picker's month is 0-based, hence month + 1. Locale.US keeps the digits ASCII
		// whatever the device locale is.
		dateText.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
	}

	@Override
	public void onClick(View v) {
		// The Handler is created on the main thread with this activity as callback, so
		// handleMessage runs on the UI thread. The date is sent exactly as the field displays it.
		new FlightRouteLoader(this, new Handler(this)).requestFlight(
				numberEdit.getText().toString().trim(), dateText.getText().toString());
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what != FlightRouteLoader.LOAD_OK) {
			// Any result other than LOAD_OK carries the text to show in obj.
			MessageDialog.getInstance().showMessage((String) msg.obj, this);
		} else if (((ArrayList) msg.obj).isEmpty()) {
			MessageDialog.getInstance().showMessage(getString(R.string.flight_not_found), this);
		} else {
			// Position 0 shows the first match, while the whole list is passed along with it. The
			// trimmed flight number becomes the page title.
			RouteListItemClickListener.open(this, (ArrayList) msg.obj, 0, dateText.getText().toString(),
					numberEdit.getText().toString().trim());
		}
		return true;
	}
}
