/*
 * Handles the violation-record request result. On success it hands both the response and the
 * owner's handler to the parser, so this method itself sends no message. On failure it shows a
 * dialog for network or server errors and always sends REQUEST_FAIL.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.os.Bundle;
import android.os.Message;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

class ViolationRecordCallback implements ResultCallback {
	final ViolationRecordTask owner;

	ViolationRecordCallback(ViolationRecordTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Bundle data, int requestTaskID) {
		String result = data.getString(AppConstants.RESULT_KEY);
		if(requestTaskID == ViolationRecordTask.TASK_ID) {
			// Any message for the screen comes from the parser through the handler passed here.
			new ViolationRecordParser(this.owner.handler).parse(result);
		}	
	}

	@Override
	public void onFailure(Bundle error, int requestTaskID) {
		String msg = error.getString(AppConstants.RESULT_KEY);
		// Failure codes other than these two show no dialog but still produce REQUEST_FAIL.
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
