/*
 * Opens the font dialog through the activity's dialogHelper when the font button is clicked, and
 * passes it a FontSizeSelectListener, created once in the constructor, that applies the choice
 * back to the same activity.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.content.DialogInterface;
import android.view.View;

class FontDialogClickListener implements View.OnClickListener {

	DialogInterface.OnClickListener dialogListener;
	/** 微博详情 **/
	final BlogDetailActivity activity;

	/**
	 * @param activity
	 *            BlogDetailActivity
	 */
	FontDialogClickListener(BlogDetailActivity activity) {
		super();
		this.activity = activity;
		dialogListener = new FontSizeSelectListener(this);
	}

	@Override
	public void onClick(View view) {
		activity.dialogHelper.showFontDialog(activity, dialogListener);
	}
}
