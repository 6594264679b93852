/*
 * Dialog click handler that clears the saved login through its owner's fragment model, whichever
 * button was pressed.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.content.DialogInterface;

// 确认注销
class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LoginClickListener owner;

	LogoutConfirmListener(LoginClickListener owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.fragment.model.logout();
	}
}
