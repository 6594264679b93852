/*
 * Settings screen. The font size choice is stored under "font_pos" in the "jmport" preferences as
 * 0 for large, 1 for medium (the default) and 2 for small. onClick writes the value, and
 * updateFontButtons reads it back and highlights the matching button. Cache clearing runs a
 * CacheClearTask with the CachePresenter, which is built on a SettingHandler, and onResume asks
 * the presenter to refresh the cache size. The other buttons open the help guide, the about screen
 * and the account binding screen.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.AppContext;
import com.eldero.android.platform.util.PreferenceUtil;
import com.eldero.android.product.application.model.service.CacheClearTask;
import com.eldero.android.product.application.model.service.CachePresenter;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 设置
 */
@ContentView(R.layout.product_setting)
public class SettingActivity extends AppContext implements View.OnClickListener {

	private Handler handler;


	

	/** 字号小 */
	@ViewInject(R.id.xiao)
	private TextView xiaobutton;
	/** 字号中 */
	@ViewInject(R.id.zhong)
	private TextView zhongbutton;
	/** 字号大 */
	@ViewInject(R.id.da)
	private TextView dabutton;
	

	@ViewInject(R.id.cache_size)
	TextView cacheSizeText;

	ProgressDialog progressDialog;
	
	private int fontPos;
	/** 缓存信息 */
	String cacheInfo;
	CachePresenter cachePresenter;
	private PreferenceUtil preferences;

	@Override
	@SuppressLint("HandlerLeak")
	public void initData() {// 初始化
		// Order matters: the presenter needs the handler, and updateFontButtons reads preferences,
		// so both are created before they are used.
		handler = new SettingHandler(this);
		cachePresenter = new CachePresenter(handler);
		preferences = new PreferenceUtil(this, "jmport");
		updateFontButtons();
		// The three font buttons use this activity's onClick, while the other buttons are bound
		// through @OnClick annotations.
		xiaobutton.setOnClickListener(this);
		zhongbutton.setOnClickListener(this);
		dabutton.setOnClickListener(this);
		super.initData();
	}


    /**
     * 返回按钮点击事件
     */
	@OnClick(R.id.btn_back)
	public void backClick(View v) {
		onBackPressed();
	}

    /**
     * 帮助指引按钮点击事件
     */
	@OnClick(R.id.helpguid)
	public void helpguidClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, HelpGuidActivity.class);
		// With "from" set to "setting", HelpGuidActivity only finishes when the guide ends. It
		// does not touch the first-launch flag or open the home screen.
		intent.putExtra("from", "setting");
		startActivity(intent);
	}

    /**
     * 关于我们按钮点击事件
     */
	@OnClick(R.id.version)
	public void versionClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, AboutUs.class);
		startActivity(intent);
	}

    /**
     * 账号管理按钮点击事件
     */
	@OnClick(R.id.bind)
	public void bindClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this, SocialAccountBindActivity.class);
		startActivity(intent);
	}

    /**
     * 缓存清理按钮点击事件
     */
	@OnClick(R.id.cache)
	public void cacheClick(View v) {
		// An empty size label means there is nothing left to clear, so a toast is shown and no
		// task starts.
		if(TextUtils.isEmpty(String.valueOf(cacheSizeText.getText()))){
			Toast.makeText(this, "缓存已清空", Toast.LENGTH_SHORT).show();
		}else{
			// Each time clearing starts, a new dialog replaces any earlier one in the field;
			// nothing in this class dismisses it.
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("清空缓存中...");
			progressDialog.show();
			new CacheClearTask(cachePresenter).execute();
		}
	}
	
	/** 
	* @Description: 根据设置的字号大小更新界面交互效果
	*/
	private void updateFontButtons(){
		// The value defaults to 1 (medium) when nothing is stored. Each case gives one button the
		// selected background and white text and resets the other two. Example: 1 highlights the
		// medium button. A value outside 0 to 2 falls to default and leaves all three buttons as
		// they were.
		fontPos = preferences.getInt("font_pos", 1);
		switch (fontPos) {
		case 0:// 字号大
			xiaobutton.setBackgroundResource(R.drawable.product_center_btn_bg);
			zhongbutton.setBackgroundResource(R.drawable.product_center_btn_bg);
			xiaobutton.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			zhongbutton.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			dabutton.setBackgroundResource(R.drawable.product_center_btn_bg_select);
			dabutton.setTextColor(Color.parseColor(getString(R.color.white)));
			break;
		case 1:// 字号中
			xiaobutton.setBackgroundResource(R.drawable.product_center_btn_bg);
			xiaobutton.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			dabutton.setBackgroundResource(R.drawable.product_center_btn_bg);
			dabutton.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			zhongbutton.setBackgroundResource(R.drawable.product_center_btn_bg_select);
			zhongbutton.setTextColor(Color.parseColor(getString(R.color.white)));
			break;
		case 2:// 字号小
			zhongbutton.setBackgroundResource(R.drawable.product_center_btn_bg);
			zhongbutton.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			dabutton.setBackgroundResource(R.drawable.product_center_btn_bg);
			dabutton.setTextColor(Color.parseColor(getString(R.color.top_bg_color)));
			xiaobutton.setBackgroundResource(R.drawable.product_center_btn_bg_select);
			xiaobutton.setTextColor(Color.parseColor(getString(R.color.white)));
			break;
		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xiao:
			// The stored numbers run opposite to the size: small is 2 and large is 0. Each write
			// is followed by updateFontButtons, which re-reads the value from preferences instead
			// of taking it as an argument.
			preferences.putInt("font_pos", 2);
			updateFontButtons();
			break;
		case R.id.zhong:
			preferences.putInt("font_pos", 1);
			updateFontButtons();
			break;
		case R.id.da:
			preferences.putInt("font_pos", 0);
			updateFontButtons();
			break;
		default:
			break;
		}
		
	}


	@Override
	public void onResume() {
		super.onResume();
		// cachePresenter comes from initData, so initData must have run before the first resume,
		// or this call throws a NullPointerException.
		cachePresenter.updateCacheSize();
	}

}
