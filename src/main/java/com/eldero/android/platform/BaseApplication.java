package com.eldero.android.platform;

import android.app.Application;

import com.eldero.android.platform.util.ImageLoaderHelper;

/**
 * Sets up the image loader before the first screen shows an image.
 */
public class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderHelper.init(this);
	}
}
