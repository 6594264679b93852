package com.eldero.android.platform.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.zhjh.R;

/** Shows a short message to the user. */
public class MessageDialog {

	private static final MessageDialog INSTANCE = new MessageDialog();

	public static MessageDialog getInstance() {
		return INSTANCE;
	}

	public void showMessage(String message, Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Tells why a request sent through RequestDispatcher failed: no network, or the server. */
	public void showFailure(Bundle data, Context context) {
		boolean badNet = AppConstants.ERROR_BAD_NET.equals(data.getString(AppConstants.RESULT_KEY));
		showMessage(context.getString(badNet ? R.string.bad_net : R.string.server_error), context);
	}
}
