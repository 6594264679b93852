/*
 * Back-button handler for the query screen: finishes that activity and replaces the default close
 * animation with activity_out.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.zhjh.R;

/**
 * 查询 返回按钮监听
 * **/
class ChaxunBackListener implements View.OnClickListener {
	final LeaderMailChaxun chaxun;

	ChaxunBackListener(LeaderMailChaxun chaxun) {
		this.chaxun = chaxun;
	}

	public void onClick(View v) {
		chaxun.finish();
		chaxun.overridePendingTransition(0, R.anim.activity_out);
	}
}
