/*
 * Shows the quote for one stock whose code arrives in the intent extra "code". onCreate inflates
 * the layout, bindViews reads the code and looks up every view, and initData creates a
 * StockHsHandler, hands it to a StockService and sends requestHsStock for that code before wiring
 * the back and search buttons. fillStockInfo then copies the first StockHsEntity in stockList into
 * the header, the price fields and the five-level buy and sell table, shows the chart image and
 * attaches the tab listener. The package-private fields are the state that other classes in this
 * package can reach.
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.platform.widget.smartImageView.SmartImageView;
import com.eldero.android.product.components.servicelife.stock.model.StockHsEntity;
import com.eldero.android.product.components.servicelife.stock.model.StockService;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 股票内容模块
 */
public class StockHsContent extends Activity{

	private Button backButton;
	private Button searchButton;
	private TextView titleText;
	LinearLayout contentLayout;
	SmartImageView stockImage;
	
	/**
	 * Fixed captions beside the values; bindLabels sets their text.
	 */
	private TextView prevCloseLabel;
	private TextView highLabel;
	private TextView turnoverLabel;
	private TextView openLabel;
	private TextView lowLabel;
	private TextView volumeLabel;
	private TextView buyLabel1;
	private TextView buyLabel2;
	private TextView buyLabel3;
	private TextView buyLabel4;
	private TextView buyLabel5;
	private TextView sellLabel5;
	private TextView sellLabel4;
	private TextView sellLabel3;
	private TextView sellLabel2;
	private TextView sellLabel1;
	
	/**
	 * Value fields that fillStockInfo fills from the entity at index 0 of stockList.
	 */
	private TextView codeValue;
	private TextView nameValue;
	private TextView statusValue;
	private TextView prevCloseValue;
	private TextView highValue;
	private TextView turnoverValue;
	private TextView openValue;
	private TextView lowValue;
	private TextView volumeValue;
	private TextView buyPrice1;
	private TextView buyPrice2;
	private TextView buyPrice3;
	private TextView buyPrice4;
	private TextView buyPrice5;
	private TextView sellPrice5;
	private TextView sellPrice4;
	private TextView sellPrice3;
	private TextView sellPrice2;
	private TextView sellPrice1;
	private TextView buyVolume1;
	private TextView buyVolume2;
	private TextView buyVolume3;
	private TextView buyVolume4;
	private TextView buyVolume5;
	private TextView sellVolume5;
	private TextView sellVolume4;
	private TextView sellVolume3;
	private TextView sellVolume2;
	private TextView sellVolume1;
	
	/**
	 * Read from the intent in bindViews; it is null when the extra "code" is absent, and it is
	 * passed to the request unchanged.
	 */
	private String stockCode;
	RadioGroup timeTabGroup;
	View dividerView;
	RadioButton timeTabRadio;
    RadioButton quoteTabRadio;
    RadioButton dayTabRadio;
    RadioButton weekTabRadio;
    RadioButton monthTabRadio;
	/**
	 * Raw list expected to hold StockHsEntity objects; fillStockInfo casts element 0 and reads
	 * nothing beyond it. Nothing in this class adds to it.
	 */
	ArrayList stockList = new ArrayList();
	ProgressBar loadingBar;
	
	/**
	 * Created in initData before dataModel, because StockService takes it in its constructor.
	 */
	private Handler handler;
	private StockService dataModel;
	
	/**
	 * Must run after setContentView, since each findViewById searches the inflated stock_content
	 * layout; an id that is missing leaves its field null, and a view of the wrong type fails at
	 * the cast.
	 */
	private void bindViews(){
		this.stockCode = this.getIntent().getStringExtra("code");
		this.loadingBar = (ProgressBar)this.findViewById(R.id.content_progressbarloading);
		// Shown before initData sends the request, so it covers the whole wait. StockHsHandler
		// hides it when the answer arrives.
		this.loadingBar.setVisibility(View.VISIBLE);
		this.dividerView = this.findViewById(R.id.view1);
		
		this.backButton = (Button)this.findViewById(R.id.top_back_btn);
		this.searchButton = (Button)this.findViewById(R.id.top_search_btn);
		this.titleText = (TextView)this.findViewById(R.id.top_title_txt);
		
		this.contentLayout = (LinearLayout)this.findViewById(R.id.linear2);
		this.stockImage = (SmartImageView)this.findViewById(R.id.stock_img);
		this.timeTabGroup = (RadioGroup)this.findViewById(R.id.main_radio);
		this.timeTabRadio = (RadioButton)this.findViewById(R.id.radio_button0);
    	this.quoteTabRadio = (RadioButton)this.findViewById(R.id.radio_button1);
    	this.dayTabRadio = (RadioButton)this.findViewById(R.id.radio_button2);
    	this.weekTabRadio = (RadioButton)this.findViewById(R.id.radio_button3);
    	this.monthTabRadio = (RadioButton)this.findViewById(R.id.radio_button4);
    	
    	this.prevCloseLabel = (TextView)this.findViewById(R.id.text1);
    	this.highLabel = (TextView)this.findViewById(R.id.text3);
    	this.turnoverLabel = (TextView)this.findViewById(R.id.text5);
    	this.openLabel = (TextView)this.findViewById(R.id.text10);
    	this.lowLabel = (TextView)this.findViewById(R.id.text30);
    	this.volumeLabel = (TextView)this.findViewById(R.id.text50);
    	// Each layout row N pairs a buy level with a sell level through ids textN1 to textN6. Row
    	// 0 holds buy one (text01 label, text02 price, text03 volume) and sell five (text04,
    	// text05, text06), and row 4 holds buy five and sell one, so buy level n sits beside sell
    	// level 6 − n.
    	this.buyLabel1 = (TextView)this.findViewById(R.id.text01);
    	this.buyLabel2 = (TextView)this.findViewById(R.id.text11);
    	this.buyLabel3 = (TextView)this.findViewById(R.id.text21);
    	this.buyLabel4 = (TextView)this.findViewById(R.id.text31);
    	this.buyLabel5 = (TextView)this.findViewById(R.id.text41);
    	this.sellLabel5 = (TextView)this.findViewById(R.id.text04);
    	this.sellLabel4 = (TextView)this.findViewById(R.id.text14);
    	this.sellLabel3 = (TextView)this.findViewById(R.id.text24);
    	this.sellLabel2 = (TextView)this.findViewById(R.id.text34);
    	this.sellLabel1 = (TextView)this.findViewById(R.id.text44);
    	
    	this.codeValue = (TextView)this.findViewById(R.id.textno1);
    	this.nameValue = (TextView)this.findViewById(R.id.textno2);
    	this.statusValue = (TextView)this.findViewById(R.id.textno3);
    	this.prevCloseValue = (TextView)this.findViewById(R.id.text2);
    	this.highValue = (TextView)this.findViewById(R.id.text4);
    	this.turnoverValue = (TextView)this.findViewById(R.id.text6);
    	this.openValue = (TextView)this.findViewById(R.id.text20);
    	this.lowValue = (TextView)this.findViewById(R.id.text40);
    	this.volumeValue = (TextView)this.findViewById(R.id.text60);
    	this.buyPrice1 = (TextView)this.findViewById(R.id.text02);
    	this.buyPrice2 = (TextView)this.findViewById(R.id.text12);
    	this.buyPrice3 = (TextView)this.findViewById(R.id.text22);
    	this.buyPrice4 = (TextView)this.findViewById(R.id.text32);
    	this.buyPrice5 = (TextView)this.findViewById(R.id.text42);
    	this.sellPrice5 = (TextView)this.findViewById(R.id.text05);
    	this.sellPrice4 = (TextView)this.findViewById(R.id.text15);
    	this.sellPrice3 = (TextView)this.findViewById(R.id.text25);
    	this.sellPrice2 = (TextView)this.findViewById(R.id.text35);
    	this.sellPrice1 = (TextView)this.findViewById(R.id.text45);
    	this.buyVolume1 = (TextView)this.findViewById(R.id.text03);
    	this.buyVolume2 = (TextView)this.findViewById(R.id.text13);
    	this.buyVolume3 = (TextView)this.findViewById(R.id.text23);
    	this.buyVolume4 = (TextView)this.findViewById(R.id.text33);
    	this.buyVolume5 = (TextView)this.findViewById(R.id.text43);
    	this.sellVolume5 = (TextView)this.findViewById(R.id.text06);
    	this.sellVolume4 = (TextView)this.findViewById(R.id.text16);
    	this.sellVolume3 = (TextView)this.findViewById(R.id.text26);
    	this.sellVolume2 = (TextView)this.findViewById(R.id.text36);
    	this.sellVolume1 = (TextView)this.findViewById(R.id.text46);
	}
	
	@SuppressLint("HandlerLeak")
	private void initData(){
		this.handler = new StockHsHandler(this);
		dataModel = new StockService(this, handler);
		dataModel.requestHsStock(stockCode);
		this.backButton.setOnClickListener(new StockHsBackListener(this));
		this.searchButton.setOnClickListener(new StockHsSearchListener(this));
	}
	
	/**
	 * 用查询结果填充行情界面
	 */
	final void fillStockInfo(){
		// Precondition: stockList holds at least one StockHsEntity, otherwise get(0) throws
		// IndexOutOfBoundsException, and any further elements are ignored. A null or empty title
		// falls back to the fixed caption "股票查询", because TextUtils.isEmpty is true in both cases.
		if(!TextUtils.isEmpty(((StockHsEntity)stockList.get(0)).getTitle())){
			this.titleText.setText(((StockHsEntity)stockList.get(0)).getTitle());
		}else{
			this.titleText.setText("股票查询");
		}
		// Each value is copied straight from the entity's getter with no formatting.
		this.codeValue.setText(((StockHsEntity)stockList.get(0)).getCode());
		this.nameValue.setText(((StockHsEntity)stockList.get(0)).getName());
		this.statusValue.setText(((StockHsEntity)stockList.get(0)).getStatus());
		this.prevCloseValue.setText(((StockHsEntity)stockList.get(0)).getPrevClose());
		this.highValue.setText(((StockHsEntity)stockList.get(0)).getHigh());
		this.turnoverValue.setText(((StockHsEntity)stockList.get(0)).getTurnover());
		this.openValue.setText(((StockHsEntity)stockList.get(0)).getOpen());
		this.lowValue.setText(((StockHsEntity)stockList.get(0)).getLow());
		this.volumeValue.setText(((StockHsEntity)stockList.get(0)).getVolume());
		
		// Buy levels run one to five and sell levels five to one, each price followed by its
		// volume.
		this.buyPrice1.setText(((StockHsEntity)stockList.get(0)).getBuyPrice1());
		this.buyVolume1.setText(((StockHsEntity)stockList.get(0)).getBuyVolume1());
		this.buyPrice2.setText(((StockHsEntity)stockList.get(0)).getBuyPrice2());
		this.buyVolume2.setText(((StockHsEntity)stockList.get(0)).getBuyVolume2());
		this.buyPrice3.setText(((StockHsEntity)stockList.get(0)).getBuyPrice3());
		this.buyVolume3.setText(((StockHsEntity)stockList.get(0)).getBuyVolume3());
		this.buyPrice4.setText(((StockHsEntity)stockList.get(0)).getBuyPrice4());
		this.buyVolume4.setText(((StockHsEntity)stockList.get(0)).getBuyVolume4());
		this.buyPrice5.setText(((StockHsEntity)stockList.get(0)).getBuyPrice5());
		this.buyVolume5.setText(((StockHsEntity)stockList.get(0)).getBuyVolume5());
		this.sellPrice5.setText(((StockHsEntity)stockList.get(0)).getSellPrice5());
		this.sellVolume5.setText(((StockHsEntity)stockList.get(0)).getSellVolume5());
		this.sellPrice4.setText(((StockHsEntity)stockList.get(0)).getSellPrice4());
		this.sellVolume4.setText(((StockHsEntity)stockList.get(0)).getSellVolume4());
		this.sellPrice3.setText(((StockHsEntity)stockList.get(0)).getSellPrice3());
		this.sellVolume3.setText(((StockHsEntity)stockList.get(0)).getSellVolume3());
		this.sellPrice2.setText(((StockHsEntity)stockList.get(0)).getSellPrice2());
		this.sellVolume2.setText(((StockHsEntity)stockList.get(0)).getSellVolume2());
		this.sellPrice1.setText(((StockHsEntity)stockList.get(0)).getSellPrice1());
		this.sellVolume1.setText(((StockHsEntity)stockList.get(0)).getSellVolume1());
		
		// On the first call the tab listener is not yet attached, so checking the first tab here
		// does not trigger it; the listener is set only at the end.
		this.timeTabRadio.setChecked(true);
		this.stockImage.setVisibility(View.VISIBLE);
		// The chart image is shown and contentLayout hidden, matching the first tab that was just
		// checked.
		this.contentLayout.setVisibility(View.GONE);
		// Without a URL the image view stays visible, but no new image is requested.
		if(!TextUtils.isEmpty(((StockHsEntity)stockList.get(0)).getImageUrl())){
			stockImage.setImageUrl(((StockHsEntity)stockList.get(0)).getImageUrl());
		}
		this.timeTabGroup.setOnCheckedChangeListener(new StockHsTabListener(this));
	}
	
	/**
	 * Writes only fixed captions: previous close, high, turnover, open, low and volume in lots,
	 * the five tab names and the buy and sell level names. It reads no data, so it does not depend
	 * on stockList.
	 */
	public void bindLabels(){
		this.prevCloseLabel.setText("昨收");
		this.highLabel.setText("最高价");
		this.turnoverLabel.setText("成交额");
		
		this.openLabel.setText("今开");
		this.lowLabel.setText("最低价");
		this.volumeLabel.setText("成交量（手）");
		
		this.timeTabRadio.setText("分时");
		this.quoteTabRadio.setText("盘口");
		this.dayTabRadio.setText("日K");
		this.weekTabRadio.setText("周K");
		this.monthTabRadio.setText("月K");
		
		this.buyLabel1.setText("买一");
		this.buyLabel2.setText("买二");
		this.buyLabel3.setText("买三");
		this.buyLabel4.setText("买四");
		this.buyLabel5.setText("买五");
		this.sellLabel5.setText("卖五");
		this.sellLabel4.setText("卖四");
		this.sellLabel3.setText("卖三");
		this.sellLabel2.setText("卖二");
		this.sellLabel1.setText("卖一");
	}
	
	/**
	 * Order matters: setContentView comes before bindViews so that findViewById finds the views,
	 * and bindViews comes before initData because the request needs stockCode and the listeners
	 * need the buttons.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stock_content);
		bindViews();
		initData();
	}

}
