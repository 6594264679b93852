/*
 * Starts writing a letter by asking the fragment's model for the departments of its sysId; the
 * next page is picked when that answer arrives.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

// 写信按钮监听：先取部门列表，由FragmentHandler决定去往哪个页面
class WriteClickListener implements View.OnClickListener {
	final LeaderMailFragment fragment;

	WriteClickListener(LeaderMailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.model.requestDepartments(fragment.sysId);
	}
}
