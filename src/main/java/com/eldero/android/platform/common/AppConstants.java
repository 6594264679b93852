package com.eldero.android.platform.common;

import android.os.Environment;

public class AppConstants {

	/** Bundle key of a response body, or of the error on failure. */
	public static final String RESULT_KEY = "result";
	public static final String ERROR_BAD_NET = "error_bad_net";
	public static final String ERROR_SERVER = "error_server";

	/** Local folder of the app's files, ending in "/". */
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/zhjh/";
	/** Where pictures to share are saved. */
	public static final String SHARE_PATH = ROOT_PATH + "share/";
}
