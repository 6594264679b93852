/*
 * Handles the violation-group request result. On success it parses the response and sends the list
 * to the owner's handler as code 456. On failure it shows a dialog for network or server errors
 * and always sends REQUEST_FAIL.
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

/**
 * Turns the violation-group request result into a Message for the owner's handler.
 */
class CityListCallback implements ResultCallback {
	final CityListTask owner;

	CityListCallback(CityListTask owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Bundle data, int requestTaskID) {
		String result = data.getString(AppConstants.RESULT_KEY);
		// Results for any other task ID are dropped, and no message is sent for them.
		if (requestTaskID == CityListTask.TASK_ID) {
			ArrayList groups = new CityListParser().parse(result);
			Message toActivity = new Message();
			toActivity.what = 456;
			toActivity.obj = groups;
			owner.handler.sendMessage(toActivity);
		}
	}

	@Override
	public void onFailure(Bundle error, int requestTaskID) {
		String msg = error.getString(AppConstants.RESULT_KEY);
		// Only the bad-network and server-error codes show a dialog. Any other failure code shows
		// none but still sends REQUEST_FAIL below.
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
