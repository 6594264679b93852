/*
 * Main screen with a sliding menu: the host base class gets a LeftFragment as home content and a
 * RightFragment as the menu. The back key asks for confirmation instead of closing the screen.
 */
package com.eldero.android.product.application.control.activity;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.eldero.android.product.application.control.fragment.LeftFragment;
import com.eldero.android.product.application.control.fragment.RightFragment;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;

/**
 * 侧滑菜单主界面
 */
public class HomeSlideActivity extends IndexFrameHost {

	@Override
	public Fragment createHomeFragment() {
		// The created fragment is also kept in currentFragment, replacing the empty placeholder
		// Fragment the field starts with.
		currentFragment = new LeftFragment();
		return currentFragment;
	}

	@Override
	public Fragment createMenuFragment() {
		return new RightFragment();
	}

	Fragment currentFragment = new Fragment();

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出程序");
		builder.setMessage("是否退出应用？");
		// Only the confirm button runs HomeSlideFinishListener; the cancel button has a null
		// listener and just dismisses the dialog.
		builder.setPositiveButton("确定", new HomeSlideFinishListener(this));
		builder.setNegativeButton("取消", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
