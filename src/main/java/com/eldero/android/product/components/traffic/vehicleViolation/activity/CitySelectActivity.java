/*
 * Shows a car's violations in two lists, one of plates and one of records. onCreate opens a wait
 * dialog and starts CityListTask with the intent's car extras and a CitySelectHandler. That
 * handler is given this activity, whose package-private fields let it reach the lists, adapters
 * and dialog. A tapped record opens ViolationDetailActivity with the same extras plus that
 * record's wfbh.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.adapter.ViolationGroupAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.ViolationRecordAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.request.CityListTask;
import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationGroup;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** The car's violations grouped by plate; a record opens its detail. */
public class CitySelectActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	ProgressDialog progressDialog;
	ArrayList groupList;
	/**
	 * Starts empty. A tap reads recordList at the tapped position, so its rows must match
	 * recordListView's.
	 */
	ArrayList recordList = new ArrayList();
	ViolationGroupAdapter groupAdapter;
	ViolationRecordAdapter recordAdapter;
	ListView groupListView;
	ListView recordListView;
	/**
	 * Mirrors the scrolled list onto recordListView, copying the same first visible position and
	 * the same pixel offset of its top child, so the two lists' rows stay aligned.
	 */
	AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			View top = view.getChildAt(0);
			// A list with no children yet has no child 0, so offset 0 is used then.
			recordListView.setSelectionFromTop(firstVisibleItem, top == null ? 0 : top.getTop());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_groups);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.violation_groups_title);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		groupListView = (ListView) findViewById(R.id.violation_group_list);
		recordListView = (ListView) findViewById(R.id.violation_record_list);
		recordListView.setOnItemClickListener(this);
		progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
		new CityListTask(this, new CitySelectHandler(this)).start(getIntent().getExtras());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// wfbh names the tapped record, and ViolationDetailTask sends it along with the car
		// fields.
		startActivity(new Intent(this, ViolationDetailActivity.class).putExtras(getIntent().getExtras())
				.putExtra("wfbh", ((ViolationGroup) recordList.get(position)).getWfbh()));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
