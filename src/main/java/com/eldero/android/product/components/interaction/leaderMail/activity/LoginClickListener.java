package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.eldero.android.zhjh.R;

// 右上角的“登录” “注销”监听
class LoginClickListener implements View.OnClickListener {
	final LeaderMailFragment fragment;

	LoginClickListener(LeaderMailFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// Logout asks for confirmation first; "取消" just closes the dialog.
		if (fragment.model.isLogin()) {
			// 注销
			new AlertDialog.Builder(fragment.getActivity())
					.setTitle("提示")
					.setMessage("注销当前用户")
					.setPositiveButton("注销", new LogoutConfirmListener(this))
					.setNegativeButton("取消", null).show();
		} else {
			// 登录
			Intent intent = new Intent(fragment.getActivity(), LeaderMailLogin.class);
			fragment.startActivity(intent);
			// The fragment starts the activity, so the transition has to be set on getActivity().
			fragment.getActivity().overridePendingTransition(R.anim.activity_in, 0);
		}
	}

}
