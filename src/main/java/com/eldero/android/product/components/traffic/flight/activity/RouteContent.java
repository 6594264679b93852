/*
 * Shows one flight route as a generated HTML page in a WebView, picking it by position from a
 * serialized list passed in the Intent. onCreate binds the views, reads the extras and configures
 * the WebView, then calls showRoute, which builds the page with buildHtml and hands it to
 * loadHtml. buildHtml measures the screen first so the CSS image width fits the device, escapes
 * each route field before inserting it, and lays the data out as a two-column table of departure
 * and arrival values. loadHtml rewrites the configured font size to 18px before loading the
 * markup.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.components.traffic.flight.data.FlightRouteInfo;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

public class RouteContent extends Activity {
	//控件
	private Button backButton;
	private TextView titleText;
	private WebView webView;
	//其它
	private ArrayList routeList = new ArrayList();//选择航班的list
	private int position = 0;//选中项在list里的位置
	/**
	 * Replaced by the Intent's "time" extra, which is null when that extra is absent.
	 */
	private String time = "";
	//屏幕信息
	private int screenWidth;	//定义屏幕宽度
	/**
	 * Set by computeScreenMetrics and never below 1, which keeps the division in the img rule
	 * away from zero.
	 */
	private double density;
	
	/////////////////////////////////////
	//生成自定义html,并返回
	/////////////////////////////////////
	private String buildHtml(FlightRouteInfo route) {
		//获取屏幕宽度
		computeScreenMetrics();
		
		//内容
		// Every field is HTML-encoded before it goes into the markup. A null field stays null, and
		// string concatenation then writes the text "null" into the page.
		String title = escapeHtml(route.getTitle());
		String date = escapeHtml(time);
		String start = escapeHtml(route.getStart());
		String end = escapeHtml(route.getEnd());
		// Left unescaped because it is only compared with "1" and "0" below and is never written
		// into the page.
		String canmeal = route.getCanMeal();
		String zml = escapeHtml(route.getOnTimeRate());
		String startairport = escapeHtml(route.getStartAirport());
		String startterminal = escapeHtml(route.getStartTerminal());
		String endairport = escapeHtml(route.getEndAirport());
		String endterminal = escapeHtml(route.getEndTerminal());
		String startplantime = escapeHtml(route.getStartPlanTime());
		String endplantime = escapeHtml(route.getEndPlanTime());
		String startacttime = escapeHtml(route.getStartActTime());
		String endacttime = escapeHtml(route.getEndActTime());
		String startcheckinsite = escapeHtml(route.getStartCheckinSite());
		String endbaggsite = escapeHtml(route.getEndBaggageSite());
		String startcheckintime = escapeHtml(route.getStartCheckinTime());
		String endbaggtime = escapeHtml(route.getEndBaggageTime());
		String canmealstr = "";

		// Any value other than "1" or "0", null included, leaves the meal row empty.
		if("1".equals(canmeal)){
			canmealstr = "是否提供餐食：是";
		}else if("0".equals(canmeal)){
			canmealstr = "是否提供餐食：否";
		}
		
		String html = "";
		
		////////////////////////////////
		//头部区域
		/////////////////////////////
		html = html + "<html><head>" ;

		// Locks zoom at 1.0 on a device-width viewport, so the pixel limits in the CSS below match
		// the screen.
		html = html + "<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes" + 
				", target-densitydpi=device-width'>";
		// Defines geturls, which appends each img src followed by ';' and passes the joined string
		// to window.methods.getUrl.
		html = html + "<script type=\"text/javascript\">" + "function geturls() {" + "var images = document.getElementsByTagName('img');"
				+ "var list = '';" + "for (var i = 0; i < images.length; i++) {" + "list += images[i].src + \";\";" + "}"
				+ "window.methods.getUrl(list);" + "}" + "</script>";

		// The transparent body background matches the transparent WebView background set in
		// setupWebView.
		html = html + "<style type=\"text/css\">" + "body {" 
				+ "margin-top: 20px;" + "margin-left: 10px;"
				+ "margin-right: 10px;"
				+ "line-height: " + AppConfig.lineHeight + ";"
				+ "font-family: KannadaSangamMN;font-color: #555555;" + "word-wrap: break-word;" + "overflow: auto;"
				+ "background-color: transparent; }";
		// screenWidth / density is computed as a double. For example, 1080 px at 480 dpi gives
		// density 3, so the limit is 1080 / 3 - 30 = 330.0. At 240 dpi density is 1.5, giving
		// 690.0.
		html = html + "img {" + "padding: 0px;" + "border: 0px solid #eee;" + "max-width: " + (screenWidth / density - 30) + ";}";
		html = html + "a {text-decoration: none;}";
		html = html + "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}";
		html = html + "</style>";
		html = html + "</head>";
		
		//////////////////////////////
		//内容区域
		///////////////////////////////
		html = html + "<body>";
		//航班相关
		html = html + "<table border=\"0\" width=\"100%\">";
		//航班名-日期
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\">";
		// Every cell writes "font-size: " followed by AppConfig.fontSize; loadHtml searches for
		// exactly that text to swap in 18px, so the spacing here must stay the same.
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + title + "</div>";
		html = html + "</td>";
		//日期
		html = html + "<td width=\"50%\" valign=\"middle\" align='right'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + date + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		//始发-到达
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\">";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #808080;\">" + start + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='right'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #808080;\">" + end + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		//餐食
		html = html + "<tr>";
		html = html + "<td>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + canmealstr + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		//准点率
		html = html + "<tr>";
		html = html + "<td>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + "准点率：" + zml + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		//航空图标
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"\">";
		html = html + "<img alt=\"\" src=\"file:///android_asset/images/airup.png\" >";
		html = html + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"\">";
		html = html + "<img alt=\"\" src=\"file:///android_asset/images/airdown.png\" >";
		html = html + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		
		//机场信息
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		// The left column holds departure data and the right column arrival data, except in these
		// two airport rows, where each row pairs one airport with its terminal.
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + startairport + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + startterminal + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + endairport + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + endterminal + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		//计划时间
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #808080;\">" +"计划"+" <br />"+ startplantime + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #808080;\">" +"计划"+" <br />"+ endplantime + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		
		//实际时间
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" +"实际"+" <br />"+ startacttime + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" +"实际"+" <br />"+ endacttime + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		
		//值机
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		// The departure side shows the check-in site and the arrival side the baggage claim site;
		// the next row gives the matching times in the same layout.
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + startcheckinsite + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + endbaggsite + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		//截止值机
		html = html + "<tr>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + startcheckintime + "</div>";
		html = html + "</td>";
		html = html + "<td width=\"50%\" valign=\"middle\" align='center'>";
		html = html + "<div style=\"font-size: " + AppConfig.fontSize + ";color: #333333;\">" + endbaggtime + "</div>";
		html = html + "</td>";
		html = html + "</tr>";
		html = html + "</table>";
		
		html = html + "</body></html>";
		
		return html;
	}
	
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		// TextUtils.htmlEncode turns <, >, &, ' and " into entities, so route text cannot add tags
		// or break out of the markup.
		return TextUtils.htmlEncode(text);
	}
	
	/////////////////////////////////////
	//加载html内容
	/////////////////////////////////////
	private void loadHtml(String html) {
		// Clears the page that was showing before the new content loads.
		webView.clearView();
		String content = html;
		// The text "outime" or an empty string selects the bundled outime.html page instead of the
		// markup.
		if ("outime".equals(content)||"".equals(content)) {
			webView.loadUrl("file:///android_asset/outime.html");
		} else {
			// Each "size: " followed by AppConfig.fontSize that buildHtml wrote becomes "size:
			// 18px", so every cell renders at 18px whatever the configured size is.
			content = content.replaceAll("size: " + AppConfig.fontSize, "size: " + 18
					+ "px");
			// Loads the markup as UTF-8 text/html; its image paths are absolute asset URLs, so
			// they do not depend on the empty base URL.
			webView.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
		}
		
	}	
	
	/////////////////////////////////////
	//绑定视图
	/////////////////////////////////////
	private void bindViews() {
		//top显示控件
		backButton = (Button) findViewById(R.id.top_back_btn);
		titleText = (TextView) findViewById(R.id.top_title_txt);
		webView = (WebView) findViewById(R.id.content_webview);
	}

	/////////////////////////////////////
	//显示
	/////////////////////////////////////
	private void showRoute() {
		// position comes from the Intent and defaults to 0; it must index into routeList, or get
		// throws IndexOutOfBoundsException.
		FlightRouteInfo route = (FlightRouteInfo)routeList.get(position);
		String html = buildHtml(route);//建立html页
		loadHtml(html);//加载html页
		//监听返回
		backButton.setOnClickListener(new RouteContentBackListener(this));
	}
	
	//////////////////////////////////////////////
	//获取屏幕尺寸，webview的缩放会用到
	//////////////////////////////////////////////
	private void computeScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// 480 dpi gives 3, 420 gives 2.625 and 160 gives 1. Below 160 dpi the next check raises
		// it to 1.5.
		density = dm.densityDpi / 160.0;
		if (density < 1) {
			density = 1.5;
		}
		// The width is in physical pixels; buildHtml divides it by density to get the CSS limit
		// for images.
		screenWidth = dm.widthPixels;
	}
	
	/////////////////////////////////////
	//读取intent传递过来的信息
	/////////////////////////////////////
	private void readIntentExtras() {
		//获取intent传递过来的参数
		Intent myIntent = getIntent();
		// The sender must put a Serializable list of FlightRouteInfo; if the extra is missing,
		// routeList becomes null.
		routeList = (ArrayList)myIntent.getSerializableExtra("routeList");
		time = myIntent.getStringExtra("time");
		position = myIntent.getIntExtra("position", 0);
		String title = myIntent.getStringExtra("title");
		// titleText must already be bound when this runs, which is why onCreate calls bindViews
		// first.
		titleText.setText(title);
	}
	
	//////////////////////////////////////////////
	//设置webview
	//////////////////////////////////////////////
	@SuppressLint("SetJavaScriptEnabled")
	public void setupWebView() {
		//视图设定
		webView.setBackgroundColor(Color.TRANSPARENT);//透明背景
		webView.setVerticalScrollBarEnabled(false);//不显示滑动条
		webView.setLongClickable(true);
		//访问设定
		WebSettings settings = webView.getSettings();
		// Network images are allowed and images load automatically, although the page's own icons
		// come from assets.
		settings.setBlockNetworkImage(false);
		settings.setDomStorageEnabled(true);
		// A wide viewport together with overview mode lets the viewport meta tag from buildHtml
		// set the layout width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLoadsImagesAutomatically (true);
		// JavaScript is enabled so the geturls script in the page can run.
		settings.setJavaScriptEnabled(true);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_content);
		// The order matters: views must exist before the extras fill titleText, and the WebView
		// must be configured before showRoute loads content.
		bindViews();
		readIntentExtras();
		setupWebView();
		showRoute();
	}
}
