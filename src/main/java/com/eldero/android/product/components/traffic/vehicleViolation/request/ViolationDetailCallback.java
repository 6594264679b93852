/*
 * Handles the violation-detail request result. On success it parses the response into a list and
 * sends it to the owner's handler with code 123. On failure it shows a dialog for network or
 * server errors and then always sends REQUEST_FAIL, so the screen can react even when no dialog
 * was shown.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

class ViolationDetailCallback implements ResultCallback {
	final ViolationDetailTask owner;

	ViolationDetailCallback(ViolationDetailTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Bundle data, int requestTaskID) {
		String result = data.getString(AppConstants.RESULT_KEY);
		// A result carrying another task ID is ignored, and nothing is sent to the handler.
		if (requestTaskID == ViolationDetailTask.TASK_ID) {
			ViolationDetailParser parser = new ViolationDetailParser();
			ArrayList violationRecordList = parser.parse(result);
			Message toActivity = new Message();
			toActivity.what = 123;
			toActivity.obj = violationRecordList;
			// The parsed list goes in msg.obj, so the receiver must cast it back to a list.
			owner.handler.sendMessage(toActivity);
		}
	}

	@Override
	public void onFailure(Bundle error, int requestTaskID) {
		String msg = error.getString(AppConstants.RESULT_KEY);
		// Any failure code other than bad network or server error shows no dialog.
		if (AppConstants.ERROR_BAD_NET.equals(msg)) {
			MessageDialog.getInstance().showMessage(this.owner.context.getString(R.string.bad_net), this.owner.context);
		} else {
			if (AppConstants.ERROR_SERVER.equals(msg)) {
				MessageDialog.getInstance().showMessage(this.owner.context.getString(R.string.server_error), this.owner.context);
			}
		}
		Message toActivity = new Message();
		toActivity.what = AppConfig.REQUEST_FAIL;
		owner.handler.sendMessage(toActivity);
	}
}
