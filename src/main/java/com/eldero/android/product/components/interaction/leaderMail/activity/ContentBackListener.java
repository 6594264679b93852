/*
 * Closes the content activity and returns its position to the caller.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.Intent;
import android.view.View;

import com.eldero.android.zhjh.R;

// 返回按钮监听
class ContentBackListener implements View.OnClickListener {
	final LeaderMailContent content;

	ContentBackListener(LeaderMailContent content) {
		this.content = content;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("position", content.position);
		// setResult must come before finish() so that result code 333 and the position reach the
		// activity that started this one for a result.
		content.setResult(333, intent);
		content.finish();
		content.overridePendingTransition(0, R.anim.activity_out);
	}

}
