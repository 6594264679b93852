/*
 * Receives the department list after a write request. If the fragment is still attached to an
 * activity, it stores the list on the fragment and lets startWriteOrSelect(0) choose the next
 * page; other codes are ignored.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;

import java.util.ArrayList;

// 部门列表返回后，去往写信或选择部门页面
class FragmentHandler extends Handler {
	final LeaderMailFragment fragment;

	FragmentHandler(LeaderMailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == LeaderMailModel.DEPARTMENTS && fragment.getActivity() != null) {
			fragment.departments = (ArrayList) msg.obj;
			fragment.startWriteOrSelect(0);
		}
	}
}
