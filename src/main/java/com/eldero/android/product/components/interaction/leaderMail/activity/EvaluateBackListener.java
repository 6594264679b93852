/*
 * Back-button handler for the evaluation activity: closes it and uses activity_out as its exit
 * animation, with no enter animation.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.view.View;

import com.eldero.android.zhjh.R;

// 返回按钮监听
class EvaluateBackListener implements View.OnClickListener {

	final LeaderMailEvaluate evaluate;

	EvaluateBackListener(LeaderMailEvaluate evaluate) {
		this.evaluate = evaluate;
	}

	public void onClick(View v) {
		evaluate.finish();
		evaluate.overridePendingTransition(0, R.anim.activity_out);
	}

}
