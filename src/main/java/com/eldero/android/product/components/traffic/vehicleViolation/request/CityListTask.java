package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.http.RequestDispatcher;

/** Asks the server for a car's violations grouped by plate; posts 456 with the groups. */
public class CityListTask {

	static int TASK_ID = 12;

	final Context context;
	final Handler handler;

	public CityListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** car: as for ViolationRecordTask. */
	public void start(Bundle car) {
		RequestDispatcher.send(ViolationRecordTask.carRequest("violation/groups", car), TASK_ID, new CityListCallback(this));
	}
}
