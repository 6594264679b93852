package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.zhjh.R;

/**
 * The car form: city (its code and plate abbreviation come from the city list resources), plate,
 * frame and engine numbers and class, saved in the preferences "carbreak" with the count reset.
 */
public class CarInfomation extends Activity implements View.OnClickListener {

	private Spinner citySpinner;
	private Spinner classSpinner;
	private EditText plateEdit;
	private EditText frameEdit;
	private EditText engineEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e_violation_car);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.e_violation_car_title);
		citySpinner = (Spinner) findViewById(R.id.violation_city);
		classSpinner = (Spinner) findViewById(R.id.violation_class);
		plateEdit = (EditText) findViewById(R.id.violation_plate);
		frameEdit = (EditText) findViewById(R.id.violation_frame);
		engineEdit = (EditText) findViewById(R.id.violation_engine);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		findViewById(R.id.violation_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.violation_save) {
			finish();
			return;
		}
		String plate = plateEdit.getText().toString().trim();
		if (TextUtils.isEmpty(plate)) {
			MessageDialog.getInstance().showMessage(getString(R.string.e_violation_plate_empty), this);
			return;
		}
		Resources res = getResources();
		int city = citySpinner.getSelectedItemPosition();
		getSharedPreferences("carbreak", MODE_PRIVATE).edit()
				.putString("city_code", res.getStringArray(R.array.e_violation_city_codes)[city])
				.putString("abbr", res.getStringArray(R.array.e_violation_city_abbrs)[city])
				.putString("chepaihao", plate)
				.putString("chejiaohao", frameEdit.getText().toString().trim())
				.putString("engine", engineEdit.getText().toString().trim())
				.putString("classa", (String) classSpinner.getSelectedItem())
				.putInt("number", 0).commit();
		finish();
	}
}
