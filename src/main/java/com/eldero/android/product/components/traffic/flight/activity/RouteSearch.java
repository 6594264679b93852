/*
 * Route search screen that holds a display name and an airport code for both departure and
 * arrival, starting at 南京/NKG and 北京/PEK. Tapping either station opens CityList for a result, the
 * swap icon exchanges both names and codes, and the date field opens RouteSearchDatePicker. The
 * search button checks that a date is set, then starts RouteList with the names, codes and date as
 * extras.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.zhjh.R;

public class RouteSearch extends Activity implements OnClickListener{
	protected String title;
	//控件
	private Button backButton;
	private ImageView changeButton;
	private TextView startText, endText, titleText,searchButton;
	TextView dateText;
	//其它
	protected String startCode = "NKG", endCode = "PEK";//默认南京到北京
	protected String startName, endName;
	/**
	 * Only selectedDay has an explicit initializer, but all three int fields start at 0;
	 * showDatePicker treats a selectedYear of 0 as no date picked yet.
	 */
	int selectedYear, selectedMonth, selectedDay = 0;//时间信息
	/**
	 * showDatePicker opens a picker only while this is false; nothing in this class changes it.
	 */
	boolean dialogShowing = false;
	/**
	 * Created once with a reference to this activity and passed to every picker that
	 * showDatePicker opens.
	 */
	DatePickerDialog.OnDateSetListener dateListener = new RouteSearchDateSetListener(this);

	//////////////////////////////////////
	//绑定视图，获取控件
	//////////////////////////////////////
	private void bindViews(){
		//top显示控件
		backButton = (Button) findViewById(R.id.top_back_btn);
		//搜索界面的控件
		changeButton = (ImageView) findViewById(R.id.flight_route_change);
		searchButton = (TextView) findViewById(R.id.flight_route_search);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		startText = (TextView) findViewById(R.id.flight_route_start);//始发站
		endText = (TextView) findViewById(R.id.flight_route_end);//到达站
		dateText = (TextView) findViewById(R.id.flight_route_date);//日期
		//默认的城市(默认南京到北京)
		startText.setText("南京");
		endText.setText("北京");
		//获取传递过来的标题
		title = getIntent().getStringExtra("title");
		titleText.setText(title);
	}
	
	
	//////////////////////////////////////
	//绑定监听
	//////////////////////////////////////
	private void bindListeners(){
		backButton.setOnClickListener(this);//返回
		startText.setOnClickListener(this);//按出发站查找
		endText.setOnClickListener(this);//按到达站查找
		changeButton.setOnClickListener(this);//交换图标
		dateText.setOnClickListener(this);//选出发时间
		searchButton.setOnClickListener(this);//选搜索按钮
	}
	
	//////////////////////////////////
	//显示日期选择控件
	//////////////////////////////////
	public void showDatePicker() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses dateText's window token to hide the keyboard before the picker appears.
		imm.hideSoftInputFromWindow(dateText.getWindowToken(), 0);
		// With no saved year the picker opens on today; Time.month is 0-based like the month
		// DatePickerDialog takes, so it passes through unchanged, e.g. March gives 2.
		if (selectedYear == 0) {
			Time time = new Time();
			time.setToNow();
			int year = time.year;
			int month = time.month;
			int day = time.monthDay;
			if (dialogShowing == false) {
				new RouteSearchDatePicker(this, this, dateListener, year,
						month, day).show();
			}
		} else {
			if (dialogShowing == false) {
				// Reopens the picker on the last chosen date.
				new RouteSearchDatePicker(this, this, dateListener,
						selectedYear, selectedMonth, selectedDay).show();
			}
		}
	}
	
	/////////////////////////////////////////////
	//选择列表返回
	////////////////////////////////////////////
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//出发城市
		if ((requestCode == 101) && (resultCode == 11)) {
			if (data != null) {
				startName = data.getStringExtra("StartName");//ui显示的(南京)
				// The code comes from its own extra; if that extra is missing, startCode becomes
				// null while the label still updates.
				startCode = data.getStringExtra("StartNo");//airport代码(NKG)
				startText.setText(startName);
			}
		}
		//到达城市
		else if ((requestCode == 102) && (resultCode == 12)) {
			if (data != null) {
				endName = data.getStringExtra("EndName");//ui显示的(北京)
				endCode = data.getStringExtra("EndNo");//airport代码(PEK)
				endText.setText(endName);
			}
		}

	}
	
	/////////////////////////////////////////////
	//点击事件
	////////////////////////////////////////////
	@Override
	public void onClick(View v) {
		// A new Intent is built on every click, but only the navigation branches use it.
		Intent myIntent = new Intent();
		//返回
		if(v.getId() == R.id.top_back_btn){
			finish();
		}
		//选出发城市
		else if(v.getId() == R.id.flight_route_start){
			myIntent.setClass(this, CityList.class);
			myIntent.putExtra("from", "RouteSearchStart");
			myIntent.putExtra("title", "选择城市（机场）");
			startActivityForResult(myIntent, 101);
		}
		//选到达城市
		else if(v.getId() == R.id.flight_route_end){
			myIntent.setClass(this, CityList.class);
			myIntent.putExtra("from", "RouteSearchEnd");
			myIntent.putExtra("title", "选择城市（机场）");
			startActivityForResult(myIntent, 102);
		}
		//交换出发-到达
		else if(v.getId() == R.id.flight_route_change){
			// Labels and codes swap together so each code keeps matching the name on screen.
			String startLabel = startText.getText().toString().trim();
			String endLabel = endText.getText().toString().trim();
			startText.setText(endLabel);
			endText.setText(startLabel);
			String oldStartCode= startCode;
			startCode = endCode;
			endCode = oldStartCode;
		}
		//选出发时间
		else if (v.getId() == R.id.flight_route_date) {
			showDatePicker();
		}
		//开始搜索，传递参数到航班搜索结果展示列表
		else if(v.getId() == R.id.flight_route_search){
			// Only the date is checked: an empty date shows a message dialog and starts nothing.
			String datetxt = dateText.getText().toString().trim();
			if(TextUtils.isEmpty(datetxt)){
				MessageDialog.getInstance().showMessage("出发时间不能为空！",this);
			}else{
				myIntent.setClass(this, RouteList.class);
				// The extra keys start, end, startno, endno and date are the ones
				// RouteList.readIntentExtras reads back.
				myIntent.putExtra("start", startText.getText().toString().trim());
				myIntent.putExtra("end", endText.getText().toString().trim());
				myIntent.putExtra("startno", startCode);
				myIntent.putExtra("endno", endCode);
				myIntent.putExtra("date", dateText.getText().toString().trim());
				startActivity(myIntent);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_routesearch);
		//绑定视图
		bindViews();
		//绑定监听
		bindListeners();
	}
}
