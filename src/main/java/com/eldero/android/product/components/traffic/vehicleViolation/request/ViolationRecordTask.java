/*
 * Builds a violation-record request from a car's Bundle and sends it through RequestDispatcher
 * under TASK_ID. A ViolationRecordCallback that is given this task handles the answer. The task
 * holds the context and handler it was made with.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;

/** Asks the server for a car's violations; ViolationRecordParser posts them to the handler. */
public class ViolationRecordTask {

	/**
	 * This is a mutable static, so every instance sends under whatever value it holds when start
	 * runs.
	 */
	static int TASK_ID = 11;

	final Context context;
	final Handler handler;

	public ViolationRecordTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void start(Bundle car) {
		// The bundle must hold the keys carRequest reads. The request goes to the path
		// violation/records.
		RequestDispatcher.send(carRequest("violation/records", car), TASK_ID, new ViolationRecordCallback(this));
	}

	static HttpRequest carRequest(String path, Bundle car) {
		// hphm is two bundle values joined with no separator: for abbr "A" and chepaihao "123" it
		// is "A123". The other four params copy one key each.
		return new HttpRequest(path).param("city_code", car.getString("city_code"))
				.param("hphm", car.getString("abbr") + car.getString("chepaihao"))
				.param("engine", car.getString("engine")).param("frame", car.getString("chejiaohao"))
				.param("classa", car.getString("classa"));
	}
}
