/*
 * Provides a stock search page: a market spinner, a keyword field and a list that shows the saved
 * search history with a clear-history footer. onCreateView inflates the layout and records whether
 * the host activity is an IndexFrameHost and whether the fragment sits inside a parent fragment;
 * onActivityCreated then runs initViews and initData in that order. initData loads the history
 * through StockService and wires the buttons, the footer and the list rows to listener classes,
 * which reach this fragment's package-private fields. Returning from any started activity clears
 * the keyword and reruns initData.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.servicelife.stock.adapter.StockSearchAdapter;
import com.eldero.android.product.components.servicelife.stock.model.StockService;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

public class StockSearchFragment extends Fragment{

	protected View rootView;
	protected boolean showTopBar = true;
	/**
	 * Overwritten in onCreateView; the initial value holds only before that runs.
	 */
	protected boolean hostIsIndexFrame = true;
	public RelativeLayout topBarLayout;
	public Button settingButton;
	private Button backButton;
	private TextView titleText;
	EditText keywordEdit;
	private TextView searchButton;
	Spinner marketSpinner;
	String marketName;
	ListView resultList;
	View footerView;
	private TextView clearHistoryText;
	StockService stockModel;
	ArrayList stockList = new ArrayList();
	private ArrayAdapter spinnerAdapter;
	StockSearchAdapter resultAdapter;
	/**
	 * Spinner entries in this order; until a selection is made, position 0 is shown.
	 */
	String[] markets = {"上海股市","深圳股市","香港股市","美国股市"};

	
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.stock_search, container,false);
		if(this.getActivity() instanceof IndexFrameHost){
			hostIsIndexFrame = true;
		}else{
			hostIsIndexFrame = false;
		}
		// The fragment's own top bar is shown only when getParentFragment() is null.
		if(this.getParentFragment() == null){
		    this.showTopBar = true;
		}else{
			this.showTopBar = false;
		}
		return rootView;
	}
	
	private void initViews(){
		// Inflated with no parent and added to the list in this method, before initData sets any
		// adapter, so the clear-history row appears below the history.
		footerView = LayoutInflater.from(this.getActivity()).inflate(R.layout.stock_searchlist_footview, null);
		clearHistoryText = (TextView)footerView.findViewById(R.id.stock_clear);
		clearHistoryText.setText("清除搜索记录");
		topBarLayout = (RelativeLayout)rootView.findViewById(R.id.top_rl);
		backButton = (Button)rootView.findViewById(R.id.top_back_btn);
		settingButton =  (Button)rootView.findViewById(R.id.top_setting_btn);
		titleText = (TextView)rootView.findViewById(R.id.top_title_txt);
		marketSpinner = (Spinner)rootView.findViewById(R.id.stock_spinner);
		keywordEdit = (EditText)rootView.findViewById(R.id.stock_codes);
		searchButton = (TextView)rootView.findViewById(R.id.stock_search);
		resultList = (ListView)rootView.findViewById(R.id.stock_searchlist);
		resultList.addFooterView(footerView);
		
		titleText.setText("股票搜索");
		if(hostIsIndexFrame){
			backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
		}else{
			backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
			settingButton.setVisibility(View.GONE);
		}
		// Runs whichever branch was taken, so the settings button ends up hidden here.
		settingButton.setVisibility(View.GONE);
		if(this.showTopBar){
			this.topBarLayout.setVisibility(View.VISIBLE);
		}else{
			this.topBarLayout.setVisibility(View.GONE);
		}
	}

	@SuppressLint("HandlerLeak")
		private void initData(){
			// Created without a handler; here and in ClearHistoryListener it serves
			// getSearchHistory and saveSearchHistory.
			stockModel = new StockService(this.getActivity(), null);
		    spinnerAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, markets);
			spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			marketSpinner.setAdapter(spinnerAdapter);
			stockList = stockModel.getSearchHistory();
			// With no history, no adapter is set and resultAdapter keeps its previous value, which
			// is null on the first run; ClearHistoryListener checks for that null.
			if(stockList.size() > 0){
				resultAdapter = new StockSearchAdapter(stockList, this.getActivity());
				resultList.setAdapter(resultAdapter);
			}
			backButton.setOnClickListener(new StockSearchBackListener(this));
			settingButton.setOnClickListener(new StockSearchSettingsListener(this));
			searchButton.setOnClickListener(new StockSearchButtonListener(this));
            footerView.setOnClickListener(new ClearHistoryListener(this));
            resultList.setOnItemClickListener(new StockSearchItemListener(this));
	}
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		keywordEdit.setText("");
		this.initData();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		// initViews needs rootView from onCreateView, and initData needs the views that initViews
		// finds.
		super.onActivityCreated(savedInstanceState);
		this.initViews();
		this.initData();
	}
	
	
}
