package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.http.RequestDispatcher;

/** Asks the server for the car's violation numbered "wfbh"; posts 123 with a list holding it. */
public class ViolationDetailTask extends ViolationRecordTask {

	static int TASK_ID = 13;

	public ViolationDetailTask(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void start(Bundle car) {
		RequestDispatcher.send(carRequest("violation/detail", car).param("wfbh", car.getString("wfbh")), TASK_ID,
				new ViolationDetailCallback(this));
	}
}
