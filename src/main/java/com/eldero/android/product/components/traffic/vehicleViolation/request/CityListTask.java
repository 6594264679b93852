package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.http.RequestDispatcher;

/** Asks the server for a car's violations grouped by plate; posts 456 with the groups. */
public class CityListTask extends ViolationRecordTask {

	static int TASK_ID = 12;

	public CityListTask(Context context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void start(Bundle car) {
		RequestDispatcher.send(carRequest("violation/groups", car), TASK_ID, new CityListCallback(this));
	}
}
