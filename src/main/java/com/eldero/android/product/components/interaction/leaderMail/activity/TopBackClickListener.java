/*
 * Handles the top-left button of the mailbox fragment. Inside the index frame it calls showMenu on
 * the IndexFrameHost; elsewhere it finishes the hosting activity.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;

// 左上角按钮：首页中打开菜单，否则关闭页面
class TopBackClickListener implements View.OnClickListener {
	final LeaderMailFragment fragment;

	TopBackClickListener(LeaderMailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if (fragment.hostIsIndexFrame) {
			((IndexFrameHost) fragment.getActivity()).showMenu();
		} else {
			fragment.getActivity().finish();
		}
	}
}
