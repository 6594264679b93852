/*
 * Shows a quote for one stock whose code arrives in the intent extra "code", using requestUsaStock
 * and StockUsaEntity. onCreate inflates stock_content, bindViews reads the code and finds the
 * views, initData creates a StockUsaHandler and a StockService and sends the request, and
 * fillStockInfo copies the first entity in stockList into the header fields. There is no buy and
 * sell table: the third header value is the currency and the third metric is beta.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.platform.widget.smartImageView.SmartImageView;
import com.eldero.android.product.components.servicelife.stock.model.StockService;
import com.eldero.android.product.components.servicelife.stock.model.StockUsaEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 个股内容
 */
public class StockUsaContent extends Activity{

	private Button backButton;
	private Button searchButton;
	private TextView titleText;
	SmartImageView stockImage;
	/**
	 * Hidden as soon as bindViews finds it; fillStockInfo leaves it alone.
	 */
	private LinearLayout contentLayout;
	private TextView prevCloseLabel;
	private TextView highLabel;
	private TextView betaLabel;
	private TextView openLabel;
	private TextView lowLabel;
	private TextView volumeLabel;
	
	private TextView codeValue;
	private TextView nameValue;
	private TextView currencyValue;
	private TextView prevCloseValue;
	private TextView highValue;
	private TextView betaValue;
	private TextView openValue;
	private TextView lowValue;
	private TextView volumeValue;
	
	/**
	 * Raw list expected to hold StockUsaEntity objects; fillStockInfo reads only element 0.
	 */
	ArrayList stockList = new ArrayList();
	private String stockCode;
	View dividerView;
	
	RadioGroup timeTabGroup;
    RadioButton timeTabRadio;
    RadioButton fiveDayTabRadio;
    RadioButton dayTabRadio;
    RadioButton weekTabRadio;
    RadioButton monthTabRadio;
	
	private Handler handler;
	private StockService dataModel;
	
	private void bindViews(){
		// getStringExtra yields null when the extra "code" is absent, and that null goes to
		// requestUsaStock unchanged.
		this.stockCode = this.getIntent().getStringExtra("code");
		this.backButton = (Button)this.findViewById(R.id.top_back_btn);
		this.searchButton = (Button)this.findViewById(R.id.top_search_btn);
		this.titleText = (TextView)this.findViewById(R.id.top_title_txt);
		this.contentLayout = (LinearLayout)this.findViewById(R.id.linear2);
		// Hidden here, before any data has arrived, rather than in fillStockInfo.
		this.contentLayout.setVisibility(View.GONE);
		this.dividerView = this.findViewById(R.id.view1);
		this.stockImage = (SmartImageView)this.findViewById(R.id.stock_img);
		this.timeTabGroup = (RadioGroup)this.findViewById(R.id.main_radio);
		this.timeTabRadio = (RadioButton)this.findViewById(R.id.radio_button0);
    	this.fiveDayTabRadio = (RadioButton)this.findViewById(R.id.radio_button1);
    	this.dayTabRadio = (RadioButton)this.findViewById(R.id.radio_button2);
    	this.weekTabRadio = (RadioButton)this.findViewById(R.id.radio_button3);
    	this.monthTabRadio = (RadioButton)this.findViewById(R.id.radio_button4);
    	
    	this.prevCloseLabel = (TextView)this.findViewById(R.id.text1);
    	this.highLabel = (TextView)this.findViewById(R.id.text3);
    	this.betaLabel = (TextView)this.findViewById(R.id.text5);
    	this.openLabel = (TextView)this.findViewById(R.id.text10);
    	this.lowLabel = (TextView)this.findViewById(R.id.text30);
    	this.volumeLabel = (TextView)this.findViewById(R.id.text50);
    	
    	this.codeValue = (TextView)this.findViewById(R.id.textno1);
    	this.nameValue = (TextView)this.findViewById(R.id.textno2);
    	this.currencyValue = (TextView)this.findViewById(R.id.textno3);
    	this.prevCloseValue = (TextView)this.findViewById(R.id.text2);
    	this.highValue = (TextView)this.findViewById(R.id.text4);
    	this.betaValue = (TextView)this.findViewById(R.id.text6);
    	this.openValue = (TextView)this.findViewById(R.id.text20);
    	this.lowValue = (TextView)this.findViewById(R.id.text40);
    	this.volumeValue = (TextView)this.findViewById(R.id.text60);
	}
	
	@SuppressLint("HandlerLeak")
	private void initData(){
		this.handler = new StockUsaHandler(this);
		dataModel = new StockService(this, handler);
		dataModel.requestUsaStock(stockCode);
		this.backButton.setOnClickListener(new StockUsaBackListener(this));
		this.searchButton.setOnClickListener(new StockUsaSearchListener(this));
	}
	
	/**
	 * 用查询结果填充行情界面
	 */
	final void fillStockInfo(){
		// Precondition: stockList holds at least one StockUsaEntity, otherwise get(0) throws
		// IndexOutOfBoundsException. A null or empty title falls back to "股票查询".
		if(!TextUtils.isEmpty(((StockUsaEntity)stockList.get(0)).getTitle())){
			this.titleText.setText(((StockUsaEntity)stockList.get(0)).getTitle());
		}else{
			this.titleText.setText("股票查询");
		}
		this.codeValue.setText(((StockUsaEntity)stockList.get(0)).getCode());
		this.nameValue.setText(((StockUsaEntity)stockList.get(0)).getName());
		this.currencyValue.setText(((StockUsaEntity)stockList.get(0)).getCurrency());
		this.prevCloseValue.setText(((StockUsaEntity)stockList.get(0)).getPrevClose());
		this.highValue.setText(((StockUsaEntity)stockList.get(0)).getHigh());
		this.betaValue.setText(((StockUsaEntity)stockList.get(0)).getBeta());
		this.openValue.setText(((StockUsaEntity)stockList.get(0)).getOpen());
		this.lowValue.setText(((StockUsaEntity)stockList.get(0)).getLow());
		this.volumeValue.setText(((StockUsaEntity)stockList.get(0)).getVolume());
		
		// Checked before the tab listener is attached, so on the first call this does not trigger
		// it.
		this.timeTabRadio.setChecked(true);
		this.stockImage.setVisibility(View.VISIBLE);
		
		// Without a URL the image stays visible, but nothing new is loaded.
		if(!TextUtils.isEmpty(((StockUsaEntity)stockList.get(0)).getImageUrl())){
			stockImage.setImageUrl(((StockUsaEntity)stockList.get(0)).getImageUrl());
		}
		this.timeTabGroup.setOnCheckedChangeListener(new StockUsaTabListener(this));
	}
	
	/**
	 * Writes only fixed captions. The volume caption here counts shares (股), and the tab after 分时
	 * is the five-day tab (5日).
	 */
	public void bindLabels(){
		this.prevCloseLabel.setText("昨收");
		this.highLabel.setText("最高价");
		this.betaLabel.setText("贝塔系数");
		
		this.openLabel.setText("今开");
		this.lowLabel.setText("最低价");
		this.volumeLabel.setText("成交量（股）");
		
		this.timeTabRadio.setText("分时");
		this.fiveDayTabRadio.setText("5日");
		this.dayTabRadio.setText("日K");
		this.weekTabRadio.setText("周K");
		this.monthTabRadio.setText("月K");
	}
	
	/**
	 * setContentView must come before bindViews so that findViewById resolves, and bindViews must
	 * come before initData, which reads stockCode and the buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_content);
		bindViews();
		initData();
	}

}
