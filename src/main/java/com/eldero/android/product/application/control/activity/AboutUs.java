/*
 * About screen, opened from the settings screen: its back button goes through onBackPressed, and
 * its update button starts a version check on the shared UpdateManager.
 */
package com.eldero.android.product.application.control.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.eldero.android.platform.AppContext;
import com.eldero.android.product.components.base.update.UpdateManager;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @description 关于我们
 */
@ContentView(R.layout.product_aboutus)
public class AboutUs extends AppContext {

	/**
	 * 返回按钮
	 */
	@OnClick(R.id.btn_back)
	public void backClick(View v) {
		onBackPressed();
	}

	/**
	 * 检查更新
	 */
	@OnClick(R.id.update)
	public void checkClick(View v){
		
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍候...");
		progressDialog.show();
		// The dialog is shown first and then handed over with the "about" tag. Nothing in this
		// class dismisses it, so closing it rests with the update manager.
		UpdateManager.getInstance().checkUpdate("about", this, progressDialog);
		
	}
}
