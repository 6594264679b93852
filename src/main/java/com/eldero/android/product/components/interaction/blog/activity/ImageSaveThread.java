/*
 * Downloads a blog image off the main thread into the activity's imageDir, named
 * FileUtils.toFileName(url) + ".png" so it matches the path that saveWeiboImage checks and
 * ShareClickListener shares.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import com.eldero.android.platform.util.DownloadUtil;
import com.eldero.android.platform.util.FileUtils;

class ImageSaveThread extends Thread {

	private final String picUrl;

	private final BlogDetailActivity activity;

	/**
	 * @param activity
	 *            BlogDetailActivity
	 * @param url
	 *            String
	 */
	ImageSaveThread(BlogDetailActivity activity, String url) {
		super();
		this.activity = activity;
		picUrl = url;
	}

	@Override
	public void run() {
		DownloadUtil.downloadImage(picUrl,
				activity.imageDir, FileUtils.toFileName(picUrl) + ".png");
	}
}
