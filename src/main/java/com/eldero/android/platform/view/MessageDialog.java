package com.eldero.android.platform.view;

import android.content.Context;
import android.widget.Toast;

/** Shows a short message to the user. */
public class MessageDialog {

	private static final MessageDialog INSTANCE = new MessageDialog();

	public static MessageDialog getInstance() {
		return INSTANCE;
	}

	public void showMessage(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
