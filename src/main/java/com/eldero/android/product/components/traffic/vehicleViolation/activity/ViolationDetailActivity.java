/*
 * Starts ViolationDetailTask with the intent's extras, which carry the car fields and wfbh. It
 * shows the first record posted back as one formatted text page, or no_data when the list is
 * empty. The back button finishes the activity.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationDetailTask;
import com.eldero.android.product.components.traffic.vehicleViolation.request.ViolationRecord;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** One violation of the car in the extras, the one numbered "wfbh". */
public class ViolationDetailActivity extends Activity implements View.OnClickListener, Handler.Callback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_page);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.violation_detail_title);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		new ViolationDetailTask(this, new Handler(this)).start(getIntent().getExtras());
	}

	@Override
	public boolean handleMessage(Message msg) {
		// 123 is the what ViolationDetailTask posts with its list; any other message leaves the
		// page unchanged.
		if (msg.what == 123) {
			ArrayList list = (ArrayList) msg.obj;
			TextView text = (TextView) findViewById(R.id.page_text);
			if (list.isEmpty()) {
				text.setText(R.string.no_data);
			} else {
				// Only the first record is shown, even if the reply holds several.
				ViolationRecord r = (ViolationRecord) list.get(0);
				text.setText(getString(R.string.violation_detail, r.getWfbh(), r.getWfsj(), r.getWfdz(),
						r.getWfxw(), r.getFkje(), r.getWfjfs(), r.getClzt()));
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
