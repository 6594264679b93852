/*
 * Lists the flight cities from a string array and returns the tapped city's name and code to the
 * screen that started it. The "from" extra decides which result code and extra keys are used, so a
 * start picker and an end picker can share this list.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.zhjh.R;

/** Cities with airport codes; a pick answers 11 (StartName, StartNo) or 12 (EndName, EndNo) as "from" asks. */
public class CityList extends Activity implements AdapterView.OnItemClickListener {

	private String[] cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		((TextView) findViewById(R.id.top_title_txt)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.top_back_btn).setOnClickListener(new RouteListBackListener(this));
		// Each entry must be "name code" with one space between them, because onItemClick splits
		// on spaces.
		cities = getResources().getStringArray(R.array.flight_cities);
		ListView list = (ListView) findViewById(R.id.list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For an entry "A B", city[0] is A and city[1] is B. An entry without a space has no
		// city[1].
		String[] city = cities[position].split(" ");
		// Only the value "RouteSearchStart" returns the start keys with code 11; any other value,
		// or no "from" extra at all, returns the end keys with code 12.
		if ("RouteSearchStart".equals(getIntent().getStringExtra("from"))) {
			setResult(11, new Intent().putExtra("StartName", city[0]).putExtra("StartNo", city[1]));
		} else {
			setResult(12, new Intent().putExtra("EndName", city[0]).putExtra("EndNo", city[1]));
		}
		// The result is set before finish so that the caller receives it.
		finish();
	}
}
