/*
 * Closes the blog detail screen with the activity_out exit animation.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.view.View;

import com.eldero.android.zhjh.R;

// 返回按钮监听
class BlogDetailBackClick implements View.OnClickListener {

	private final BlogDetailActivity activity;

	BlogDetailBackClick(BlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// Called right after finish so that the closing uses this animation; 0 means no enter
		// animation.
		activity.overridePendingTransition(0, R.anim.activity_out);
	}
}
