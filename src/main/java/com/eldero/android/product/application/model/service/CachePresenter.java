package com.eldero.android.product.application.model.service;

import android.os.Handler;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: the pictures the image loader keeps. Posts 1 with the size as text ("" when
 * nothing is cached); CacheClearTask empties the disk part and posts 789.
 */
public class CachePresenter {

	final Handler handler;

	public CachePresenter(Handler handler) {
		this.handler = handler;
	}

	public void updateCacheSize() {
		long size = sizeOf(ImageLoader.getInstance().getDiskCache().getDirectory());
		String text = "";
		if (size >= 1024 * 1024) {
			text = String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
		} else if (size > 0) {
			text = String.format(Locale.US, "%.1fKB", size / 1024f);
		}
		handler.obtainMessage(1, text).sendToTarget();
	}

	/** Finishes a clearing on the main thread: drops the pictures in memory, shows the new size. */
	public void clearCache() {
		ImageLoader.getInstance().clearMemoryCache();
		updateCacheSize();
	}

	private static long sizeOf(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}
}
