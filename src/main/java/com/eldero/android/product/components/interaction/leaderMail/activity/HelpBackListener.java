/*
 * Back-button handler for the help activity: finishes it and plays activity_out as its exit
 * animation, with no enter animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.zhjh.R;

// 返回按钮监听
class HelpBackListener implements View.OnClickListener {

	final LeaderMailHelp help;

	HelpBackListener(LeaderMailHelp help) {
		this.help = help;
	}

	public void onClick(View v) {
		help.finish();
		help.overridePendingTransition(0, R.anim.activity_out);
	}

}
