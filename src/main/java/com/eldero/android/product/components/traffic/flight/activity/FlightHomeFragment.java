/*
 * Shows a flight home screen as a fragment: a top bar titled 航班动态 over a list of three menu
 * entries that loadMenuItems builds and FlightMenuAdapter renders. onCreateView inflates the
 * layout and records two flags: whether the activity is an IndexFrameHost and whether the fragment
 * sits inside a parent fragment. onActivityCreated then binds the views and wires the list, so
 * both flags are set before bindViews reads them. Row taps go to FlightHomeItemClickListener,
 * while the back and setting buttons come back to onClick, whose action depends on the host type.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.traffic.flight.adapter.FlightMenuAdapter;
import com.eldero.android.product.components.traffic.flight.data.FlightMenuItem;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/*
 航班动态首页
 */

public class FlightHomeFragment extends Fragment implements OnClickListener{
	//控件
	//--top显示控件
	private Button backButton;
	public RelativeLayout topLayout;
	public Button settingButton;
	private TextView titleText;
	//点击的菜单列表
	private ListView menuListView;
	private FlightMenuAdapter menuAdapter;
	/**
	 * Raw list of FlightMenuItem objects that loadMenuItems refills and setupList hands to the
	 * adapter.
	 */
	ArrayList menuItems = new ArrayList();
	
	//其它
	protected String title;
	protected boolean showTop = true;//是否显示top
	/**
	 * The true default is replaced in every onCreateView call before bindViews or onClick reads
	 * it.
	 */
	protected boolean hostIsIndexFrame = true;//tab  fragment，用的不同的图片
	
	//fragment view
	protected View rootView;
	
	
	//加载menuItems的信息，用于列表显示
	public void loadMenuItems() {
		// Clearing first keeps a repeated call from adding the three entries twice; the order of
		// the adds fixes their list positions at 0, 1 and 2.
		menuItems.clear();
		//航线查询
		FlightMenuItem item = new FlightMenuItem();
		item.setName("航线查询");
		item.setIconRes(R.drawable.flight_fly);
		menuItems.add(item);
		//航班查询
		item = new FlightMenuItem();
		item.setName("航班查询");
		item.setIconRes(R.drawable.flight_fly);
		menuItems.add(item);
		//机场简介
		item = new FlightMenuItem();
		item.setName("机场简介");
		item.setIconRes(R.drawable.flight_fly);
		menuItems.add(item);
		
	}
	
	
	///////////////////////////////////////
	//绑定视图，设置控件状态和文字
	///////////////////////////////////////
	private void bindViews(){
		//top显示控件
		topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
		backButton = (Button) rootView.findViewById(R.id.top_back_btn);
		titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
		settingButton = (Button)rootView.findViewById(R.id.top_setting_btn);
		menuListView = (ListView) rootView.findViewById(R.id.flight_listview);
		//如果宿主是indexframe（tab fragment）
		if(hostIsIndexFrame){
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
		}else{
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			settingButton.setVisibility(View.GONE);
		}
		// Runs after either branch above, so the setting button ends up hidden for both host
		// types.
		settingButton.setVisibility(View.GONE);
		if(showTop){
			topLayout.setVisibility(View.VISIBLE);
		}else{
			topLayout.setVisibility(View.GONE);
		}
		// The title field is assigned here and shown at once; nothing else in this class sets it.
		title = "航班动态";
		titleText.setText(title);
	}
	
	//////////////////////////////////
	//设置列表
	//////////////////////////////////
	private void setupList() {
		//初始化配置
		loadMenuItems();
		//创建菜单适配器
		menuAdapter = new FlightMenuAdapter(menuItems, getActivity());
		menuListView.setAdapter(menuAdapter);

		//点击选项
		menuListView.setOnItemClickListener(new FlightHomeItemClickListener(this));

		//返回和信息
		backButton.setOnClickListener(this);//返回
		settingButton.setOnClickListener(this);//信息
	}
	

	///////////////////////////////////
	//画视图的方法,在fragement创建视图时调用
	//////////////////////////////////
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//生成rootview
		rootView = inflater.inflate(R.layout.flight_home, container, false);
		
		//判断宿主是否为indexframe（tab  fragment）
		if (getActivity() instanceof IndexFrameHost) {
			// onClick relies on this flag before it casts the activity to IndexFrameHost for the
			// back button.
			hostIsIndexFrame = true;
		} else {
			hostIsIndexFrame = false;
		}
		
		//是否显示top
		if(getParentFragment() == null){
			// The top bar shows only when the fragment is attached directly to an activity; when
			// it is nested inside another fragment, the bar is hidden.
			showTop = true;
		}else{
			showTop = false;
		}
		
		//返回		
		return rootView;
	}
	

	//////////////////////////////
	//初始化视图和列表
	/////////////////////////////
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are bound here, after onCreateView has set rootView and the two flags that
		// bindViews reads.
		super.onActivityCreated(savedInstanceState);
		//绑定视图
		bindViews();
		//设置列表
		setupList();
	}
	//////////////////////////////////////////
	//onclick事件
	/////////////////////////////////////////
	@Override
	public void onClick(View v) {
		//返回
		if(v.getId() == R.id.top_back_btn){
			//如果宿主是indexframewindow
			if(hostIsIndexFrame){
				((IndexFrameHost) getActivity()).showMenu();
			}
			//直接关闭
			else{
				// Outside an IndexFrameHost, back closes the whole hosting activity.
				getActivity().finish();
			}
		}
		//显示信息（依然用setting按钮）
		else if(v.getId() == R.id.top_setting_btn){
			//如果宿主是indexframewindow
			if(getActivity() instanceof IndexFrameHost){
				((IndexFrameHost) getActivity()).showSettings();
			}//else 不做任何事
		}
	}
}
