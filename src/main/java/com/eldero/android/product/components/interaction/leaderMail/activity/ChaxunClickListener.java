/*
 * Opens the query activity from the leader-mail fragment and passes the fragment's sysId as the
 * "sysid" extra.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.android.zhjh.R;

// 查询按钮监听
class ChaxunClickListener implements View.OnClickListener {
	final LeaderMailFragment fragment;

	ChaxunClickListener(LeaderMailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LeaderMailChaxun.class);
		intent.putExtra("sysid", fragment.sysId);
		fragment.startActivity(intent);
		// This is called on the host activity right after starting the new one, so the new screen
		// enters with activity_in.
		fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
	}

}
