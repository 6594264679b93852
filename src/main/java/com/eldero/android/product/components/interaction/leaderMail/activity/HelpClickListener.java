/*
 * Opens the help activity from the leader-mail fragment without any extras.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.android.zhjh.R;

//帮助按钮监听
class HelpClickListener implements View.OnClickListener {

	final LeaderMailFragment fragment;

	HelpClickListener(LeaderMailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				LeaderMailHelp.class);
		fragment.startActivity(intent);
		// overridePendingTransition is an Activity method, so it is called on the host right after
		// the start.
		fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
	}

}
