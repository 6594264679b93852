/*
 * Opens the evaluation activity from the content screen and passes along where the content screen
 * was opened from, together with the matching mail identifiers.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.android.zhjh.R;

// 评价按钮监听
class ContentEvaluateListener implements View.OnClickListener {
	final LeaderMailContent content;

	ContentEvaluateListener(LeaderMailContent content) {
		this.content = content;
	}

	public void onClick(View v) {
		Intent intent = new Intent(content, LeaderMailEvaluate.class);
		intent.putExtra("from", content.from);
		// When from is "chaxun", the mail number and query code identify the mail; any other
		// value, including null, sends transactId instead.
		if ("chaxun".equals(content.from)) {
			intent.putExtra("mailnumber", content.mailNumber);
			intent.putExtra("querycode", content.queryCode);
		} else {
			intent.putExtra("transactid", content.transactId);
		}
		content.startActivity(intent);
		content.overridePendingTransition(R.anim.activity_in, 0);
	}

}
