package com.eldero.android.platform.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * One place that configures and calls the image loader.
 */
public class ImageLoaderHelper {

	private static Context appContext;

	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public static void init(Context context) {
		appContext = context.getApplicationContext();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(appContext)
					.defaultDisplayImageOptions(OPTIONS).build());
		}
	}

	/** Makes sure the loader is ready before url is loaded by a caller of its own. */
	public static void prepare(String url) {
		if (appContext != null) {
			init(appContext);
		}
	}

	public static void displayImage(String url, ImageView view, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, view, OPTIONS, listener);
	}
}
