/*
 * Shows a text page with the title taken from the intent's "title" extra, the airport introduction
 * string as its body, and a back button.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.eldero.android.zhjh.R;

/** 机场简介: a short introduction to the local airport. */
public class AirportIntro extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.top_title_txt)).setText(getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.page_text)).setText(R.string.airport_intro);
		// This reuses the back listener from the route screens.
		findViewById(R.id.top_back_btn).setOnClickListener(new RouteListBackListener(this));
	}
}
