/*
 * Lists flight routes between two airports for one date. onCreate binds the views and reads the
 * city names, airport codes and date from the Intent, under the keys RouteSearch sets. It then
 * starts a FlightRouteLoader with a RouteListHandler tied to this activity, passing the two codes
 * and the date. The package-private fields (routeListView, adapter, progressBar, routes, date) can
 * be reached by helper classes in the same package, and taps on rows and on the back button go to
 * separate listener classes.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.product.components.traffic.flight.adapter.FlightRouteAdapter;
import com.eldero.android.product.components.traffic.flight.data.FlightRouteLoader;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

public class RouteList extends Activity {
	//控件
	private Button backButton;
	private TextView titleText, timeText;
	ListView routeListView;
	FlightRouteAdapter adapter;
	private Handler handler;
	private FlightRouteLoader loader;//数据读取器
	//其它
	private String startCity,endCity,startCode,endCode;//出发-到达城市和代码
	String date;
	ProgressBar progressBar;
	ArrayList routes = new ArrayList();
	

	/////////////////////////////////////
	//绑定视图
	/////////////////////////////////////
	private void bindViews() {
		//top显示控件
		backButton = (Button) findViewById(R.id.top_back_btn);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		timeText = (TextView) findViewById(R.id.flight_route_time);
		routeListView = (ListView) findViewById(R.id.flight_routeslist);
		progressBar = (ProgressBar) findViewById(R.id.content_progressbarloading);
		// The loading spinner becomes visible as soon as the views are bound, before the request
		// starts.
		progressBar.setVisibility(View.VISIBLE);
	}

	//////////////////////////////////////////////////
	//启动加载器，如果有列表，显示列表
	//////////////////////////////////////////////////
	@SuppressLint("HandlerLeak")
	private void startLoading(){
		// The handler is created first because the loader takes it in its constructor.
		handler = new RouteListHandler(this);
		loader = new FlightRouteLoader(this, handler);
		// Sends the airport codes rather than the city names, plus the date text as chosen on the
		// search screen.
		loader.requestRoutes(startCode, endCode, date);//请求航班数据
		//监听返回
		backButton.setOnClickListener(new RouteListBackListener(this));
		//监听选中
		routeListView.setOnItemClickListener(new RouteListItemClickListener(this));
	}
	
	/////////////////////////////////////
	//读取intent传递过来的信息
	/////////////////////////////////////
	private void readIntentExtras() {
		//获取intent传递过来的参数
		Intent myIntent = getIntent();
		startCity = myIntent.getStringExtra("start");
		endCity = myIntent.getStringExtra("end");
		startCode = myIntent.getStringExtra("startno");
		endCode = myIntent.getStringExtra("endno");
		date = myIntent.getStringExtra("date");
		
		// The names are joined as start-end; a missing extra appears as "null" in the title.
		titleText.setText(startCity + "-" + endCity);//显示标题
		timeText.setText(date);//显示出发时间
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_routelist);
		// bindViews must run before readIntentExtras fills the text views, and readIntentExtras
		// must run before startLoading needs the codes and date.
		bindViews();
		readIntentExtras();
		startLoading();
	}
}
