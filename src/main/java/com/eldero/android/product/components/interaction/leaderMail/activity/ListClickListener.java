/*
 * Opens the mail list activity and passes the fragment's sysId plus the login id and password
 * stored in the private "user" shared preferences.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.eldero.android.zhjh.R;

class ListClickListener implements View.OnClickListener {
	final LeaderMailFragment fragment;

	ListClickListener(LeaderMailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPreferences = fragment.getActivity()
				.getSharedPreferences("user", Context.MODE_PRIVATE);
		Intent intent = new Intent(fragment.getActivity(), LeaderMailList.class);
		intent.putExtra("sysid", fragment.sysId);
		// If no credentials are stored, empty strings are sent rather than null.
		intent.putExtra("logid", sharedPreferences.getString("loginId", ""));
		intent.putExtra("logpwd", sharedPreferences.getString("loginPwd", ""));
		// The activity is started from the fragment, while the transition is set on its host
		// activity.
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
	}
}
