/*
 * Runs the blocking download off the UI thread. It hands the result to PictureFragment's handler,
 * which shows it on that handler's thread.
 */
package com.eldero.android.product.components.base.gallery;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.util.DownloadUtil;
import com.eldero.android.platform.util.FileUtils;

/** Downloads a picture into the app's download folder and reports the saved path or a failure. */
class DownloadImageThread extends Thread {
	static final int DOWNLOAD_OK = 301;
	static final int DOWNLOAD_FAILED = 302;

	private final PictureFragment fragment;
	private final String httpUrl;

	DownloadImageThread(PictureFragment fragment, String httpUrl) {
		this.fragment = fragment;
		this.httpUrl = httpUrl;
	}

	@Override
	public void run() {
		String dir = AppConstants.ROOT_PATH + "download/";
		String name = FileUtils.toFileName(httpUrl) + ".png";
		boolean ok = DownloadUtil.downloadImage(httpUrl, dir, name);
		// The full path is sent with either outcome; PictureHandler uses it only on success.
		fragment.handler.obtainMessage(ok ? DOWNLOAD_OK : DOWNLOAD_FAILED, dir + name).sendToTarget();
	}
}
