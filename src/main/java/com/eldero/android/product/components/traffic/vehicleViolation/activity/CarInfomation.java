/*
 * Edits the car used for violation lookups. On save it requires a plate and reads the chosen
 * city's code and abbreviation. It writes these, the other form fields and the chosen class to the
 * "carbreak" preferences, then closes. Any other click just closes the screen.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.zhjh.R;

/** The car form, saved in the preferences "carbreak" with the violation count reset. */
public class CarInfomation extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violation_car);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.violation_car_title);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		findViewById(R.id.violation_save).setOnClickListener(this);
	}

	private String text(int id) {
		return ((TextView) findViewById(id)).getText().toString().trim();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.violation_save) {
			finish();
			return;
		}
		// Only the plate is required; the other fields may be saved empty.
		if (text(R.id.violation_plate).length() == 0) {
			MessageDialog.getInstance().showMessage(getString(R.string.violation_plate_empty), this);
			return;
		}
		int position = ((Spinner) findViewById(R.id.violation_city)).getSelectedItemPosition();
		// Each entry of violation_city_codes must be a code, a space, then an abbreviation. The
		// spinner's position indexes that array, so the spinner's entries must line up with it.
		String[] city = getResources().getStringArray(R.array.violation_city_codes)[position].split(" ");
		// Resets the stored violation count along with the car; CarBreakResult writes it again
		// after its next successful lookup.
		getSharedPreferences("carbreak", MODE_PRIVATE).edit()
				.putString("city_code", city[0])
				.putString("abbr", city[1])
				.putString("chepaihao", text(R.id.violation_plate))
				.putString("chejiaohao", text(R.id.violation_frame))
				.putString("engine", text(R.id.violation_engine))
				.putString("classa", (String) ((Spinner) findViewById(R.id.violation_class)).getSelectedItem())
				.putInt("number", 0).commit();
		finish();
	}
}
