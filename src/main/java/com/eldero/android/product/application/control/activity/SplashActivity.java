/*
 * Launch screen. It registers itself as AppContext.instance and reads the "first" flag, which
 * stays true until HelpGuidActivity stores false. It then hands SplashFragment the fully qualified
 * name of the next screen: the help guide on first launch, the sliding home screen afterwards. It
 * also starts an update check and the traffic statistics service, stops that service in onDestroy,
 * and reports pause and resume to Umeng analytics.
 */
package com.eldero.android.product.application.control.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.eldero.android.platform.AppContext;
import com.eldero.android.product.util.SharedPrefsUtil;
import com.eldero.android.product.components.base.update.UpdateManager;
import com.eldero.android.product.components.base.splash.fragment.SplashFragment;
import com.eldero.android.product.components.traffic.service.TrafficManager;
import com.eldero.android.zhjh.R;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * @description 闪屏页
 *
 */
public class SplashActivity extends FragmentActivity {


	// 流量助手
	private TrafficManager trafficHelper;
	public AlertDialog dialog;
	private boolean isFirstLaunch = true;
	private void checkUpdate() {

        // No dialog is passed here, unlike the about screen, which passes its own wait dialog.
        UpdateManager.getInstance().checkUpdate("splash",this,null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        AppContext.instance=this;
		setContentView(R.layout.slidingmenu_frame_center);
        // The cast unboxes the stored Object, so the value under "first" must be a Boolean;
        // HelpGuidActivity stores false there.
        isFirstLaunch = (boolean) SharedPrefsUtil.get(this, "first",true);

		Fragment fragment = new SplashFragment();
		Bundle bundle = new Bundle();
        if(isFirstLaunch){
            Log.i("DEV","第一次");
            bundle.putString("targetActivity", "com.eldero.android.product.application.control.activity.HelpGuidActivity");
        }else {
            Log.i("DEV","非第一次");
            bundle.putString("targetActivity", "com.eldero.android.product.application.control.activity.HomeSlideActivity");
        }

		fragment.setArguments(bundle);
		// The fragment goes into main_fram of the layout set above, so setContentView must come
		// before this transaction.
		getSupportFragmentManager().beginTransaction().add(R.id.main_fram, fragment).commit();
		checkUpdate();
		// 流量统计 启动服务
        trafficHelper = new TrafficManager(this);
		trafficHelper.start();
	}


	@Override
	protected void onDestroy() {
		// 关闭流量统计服务
		if (TrafficManager.instance != null) {
			TrafficManager.instance.stop();
		}
		// A dialog that is still showing is dismissed before the activity is destroyed; nothing in
		// this class assigns the field.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
}
