/*
 * Starts ViolationRecordTask with this activity's extras as the car details, then lists the
 * records it posts. RECORDS fills the list and stores the count under "number" in "carbreak".
 * ERROR shows the server's text. Any other message is ignored, leaving the list blank with no
 * dialog. The group button forwards the same extras to CitySelectActivity.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.traffic.vehicleViolation.adapter.ViolationRecordAdapter;
import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationRecordParser;
import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationRecordTask;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Lists the car's violations, saves their count as "number" in "carbreak"; a button groups them. */
public class CarBreakResult extends Activity implements View.OnClickListener, Handler.Callback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_result);
		((TextView) findViewById(R.id.top_title_txt)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		findViewById(R.id.violation_group_btn).setOnClickListener(this);
		new ViolationRecordTask(this, new Handler(this)).start(getIntent().getExtras());
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == ViolationRecordParser.RECORDS) {
			ArrayList rows = (ArrayList) msg.obj;
			((ListView) findViewById(R.id.list)).setAdapter(new ViolationRecordAdapter(this, rows));
			// Written even when the count is zero, so an empty result replaces a count left by an
			// earlier lookup.
			getSharedPreferences("carbreak", MODE_PRIVATE).edit().putInt("number", rows.size()).commit();
			if (rows.isEmpty()) {
				MessageDialog.getInstance().showMessage(getString(R.string.no_data), this);
			}
		} else if (msg.what == ViolationRecordParser.ERROR) {
			MessageDialog.getInstance().showMessage((String) msg.obj, this);
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.violation_group_btn) {
			// Forwarding all extras gives the grouped view the same car fields this lookup used.
			startActivity(new Intent(this, CitySelectActivity.class).putExtras(getIntent().getExtras()));
		} else {
			// Every other click, here the back button, closes the screen.
			finish();
		}
	}
}
