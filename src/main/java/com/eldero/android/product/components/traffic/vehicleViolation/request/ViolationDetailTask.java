package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.http.RequestDispatcher;

/** Asks the server for one violation of a car; posts 123 with a list holding it. */
public class ViolationDetailTask {

	static int TASK_ID = 13;

	final Context context;
	final Handler handler;

	public ViolationDetailTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** car: as for ViolationRecordTask, plus the record's number "wfbh". */
	public void start(Bundle car) {
		RequestDispatcher.send(ViolationRecordTask.carRequest("violation/detail", car)
				.param("wfbh", car.getString("wfbh")), TASK_ID, new ViolationDetailCallback(this));
	}
}
