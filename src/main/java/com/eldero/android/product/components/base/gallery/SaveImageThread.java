package com.eldero.android.product.components.base.gallery;

import com.eldero.android.platform.util.DownloadUtil;

import java.io.File;

/** Saves the picture to share as basePath + imageName, unless it is there already. */
class SaveImageThread extends Thread {
	private final String url;
	private final String basePath;
	private final String imageName;

	SaveImageThread(PictureFragment fragment, String url, String basePath, String imageName) {
		this.url = url;
		this.basePath = basePath;
		this.imageName = imageName;
	}

	@Override
	public void run() {
		if (!new File(basePath + imageName).exists()) {
			DownloadUtil.downloadImage(url, basePath, imageName);
		}
	}
}
