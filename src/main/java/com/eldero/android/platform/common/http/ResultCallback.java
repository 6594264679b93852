package com.eldero.android.platform.common.http;

import android.os.Bundle;

/** Result of a request sent through RequestDispatcher, delivered on the main thread. */
public interface ResultCallback {

	void onSuccess(Bundle data, int requestCode);

	void onFailure(Bundle data, int requestCode);
}
