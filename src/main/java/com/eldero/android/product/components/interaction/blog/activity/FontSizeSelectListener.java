/*
 * Applies the font size picked in the dialog: it saves the chosen index as "font_pos", maps 0, 1
 * and 2 to large, medium and small, and renders the activity's stored HTML again.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.content.DialogInterface;

import com.eldero.android.product.config.AppConfig;

class FontSizeSelectListener implements DialogInterface.OnClickListener {

	private final FontDialogClickListener owner;

	/**
	 * @param owner
	 *            FontDialogClickListener
	 */
	FontSizeSelectListener(FontDialogClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.preferences.putInt("font_pos", which);
		switch (which) {
		case 0: {
			owner.activity.fontSize = AppConfig.FONT_SIZE_LARGE;// 大号
			break;
		}
		case 1: {
			owner.activity.fontSize = AppConfig.FONT_SIZE_MEDIUM;// 中号
			break;
		}
		case 2: {
			owner.activity.fontSize = AppConfig.FONT_SIZE_SMALL;// 小号
			break;
		}
		}
		// renderHtml works from the unchanged html field, so picking medium after large brings
		// back the original sizes.
		owner.activity.renderHtml(owner.activity.html);
	}
}
