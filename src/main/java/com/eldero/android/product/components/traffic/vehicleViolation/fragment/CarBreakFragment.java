/*
 * Shows the one vehicle saved in the "carbreak" preferences as a card with its plate and violation
 * count, and routes taps to add a car, see results, go back or open settings. onCreateView sets
 * the host and nesting flags first, because initViews reads them to style the back button and hide
 * the top bar. onResume reloads the preferences every time, so a car saved on another screen
 * appears when the user comes back. Tapping the card passes the saved fields in a Bundle to the
 * results screen.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarBreakResult;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarInfomation;
import com.eldero.android.zhjh.R;

public class CarBreakFragment extends Fragment implements OnClickListener {
	private View rootView;

	private RelativeLayout carInfoLayout;
	private LinearLayout addCarLayout;
	private Button backBtn;
	public Button settingBtn;
	private TextView titleText;

	private TextView plateNumberText;
	private TextView violationCountText;
	public RelativeLayout topLayout;

	private String cityCode;
	private String cityAbbr;
	private String plateNumber;
	private String frameNumber;
	private String vehicleClass;
	private String engineNumber;
	private int violationCount;
	private String plateText;

	/**
	 * These defaults are overwritten in onCreateView before initViews reads them.
	 */
	protected boolean showTopLayout = true;
	protected boolean hostedInFrame = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.car_break, container, false);

		// The host type decides what the back button does and whether settings can be opened.
		if (getActivity() instanceof IndexFrameHost) {
			hostedInFrame = true;
		} else {
			hostedInFrame = false;
		}

		// A fragment nested inside another fragment hides its own top bar and relies on the
		// parent's.
		if (getParentFragment() == null) {
			showTopLayout = true;
		} else {
			showTopLayout = false;
		}
		// initViews must run after the flags above are set, and bindListeners after initViews,
		// because it uses the views that initViews looks up.
		initViews();
		bindListeners();

		return rootView;
	}

	@Override
	public void onResume() {
		// The saved car is reloaded on every resume, not only at creation, so edits made elsewhere
		// are picked up.
		loadCarInfo();
		violationCountText.setText("违章次数: " + violationCount + " 次");
		plateNumberText.setText(cityAbbr + plateNumber);
		plateText = plateNumberText.getText().toString();
		// With no saved car, both preference defaults are "", so the plate text is empty and the
		// card is hidden.
		if ("".equals(plateText)) {
			carInfoLayout.setVisibility(View.GONE);
		} else {
			carInfoLayout.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}

	private void loadCarInfo() {
		SharedPreferences sharedPreferences = getActivity()
				.getSharedPreferences("carbreak",
						Context.MODE_PRIVATE);
		cityCode = sharedPreferences.getString("city_code", "");
		cityAbbr = sharedPreferences.getString("abbr", "");
		plateNumber = sharedPreferences.getString("chepaihao", "");
		frameNumber = sharedPreferences.getString("chejiaohao", "");
		vehicleClass = sharedPreferences.getString("classa", "");
		engineNumber = sharedPreferences.getString("engine", "");
		// The count defaults to 0, so an unsaved car reads as zero violations.
		violationCount = sharedPreferences.getInt("number", 0);
	}

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);

		carInfoLayout = (RelativeLayout) rootView
				.findViewById(R.id.linearLayout);
		addCarLayout = (LinearLayout) rootView
				.findViewById(R.id.linearLayout_add);

		plateNumberText = (TextView) rootView.findViewById(R.id.chepaihao);
		backBtn = (Button) rootView.findViewById(R.id.top_back_btn);
		settingBtn = (Button) rootView.findViewById(R.id.top_setting_btn);
		violationCountText = (TextView) rootView
				.findViewById(R.id.weizhang_number);

		// Outside the frame host, the back button becomes an arrow and settings is hidden, because
		// showSettings needs that host.
		if (hostedInFrame) {
			backBtn.setBackgroundResource(R.drawable.top_backbtn_selector);
		} else {
			backBtn.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			settingBtn.setVisibility(View.GONE);
		}

		if (showTopLayout) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		addCarLayout.setOnClickListener(this);
		carInfoLayout.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		settingBtn.setOnClickListener(this);

		titleText.setText("违章查询");
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		if (v.getId() == R.id.linearLayout_add) {
			intent.setClass(getActivity(), CarInfomation.class);
			startActivity(intent);
		} else if (v.getId() == R.id.top_back_btn) {
			// Inside the frame host, back opens the side menu instead of closing the activity.
			if (hostedInFrame) {
				((IndexFrameHost) getActivity()).showMenu();
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.top_setting_btn) {
			if (getActivity() instanceof IndexFrameHost) {
				((IndexFrameHost) getActivity()).showSettings();
			}	
		} else if (v.getId() == R.id.linearLayout) {
			// The bundle keys match the preference keys read in loadCarInfo. The title is the
			// abbreviation followed by the plate.
			Bundle bundle = new Bundle();
			bundle.putString("city_code", cityCode);
			bundle.putString("abbr", cityAbbr);
			bundle.putString("chepaihao", plateNumber);
			bundle.putString("chejiaohao", frameNumber);
			bundle.putString("engine", engineNumber);
			bundle.putString("classa", vehicleClass);
			bundle.putString("title", cityAbbr + plateNumber);
			intent.putExtras(bundle);
			intent.setClass(getActivity(), CarBreakResult.class);
			startActivity(intent);
		}
	}
}
