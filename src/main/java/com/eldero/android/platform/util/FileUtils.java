package com.eldero.android.platform.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.security.MessageDigest;

public class FileUtils {

	/** A stable file name for url: the hex MD5 of it ("" for null). */
	public static String toFileName(String url) {
		if (url == null) {
			return "";
		}
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(url.hashCode());
		}
	}

	/** The file behind a file: or content: uri, or null when it can't be found. */
	public static File getFileFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String path = null;
		if ("file".equals(uri.getScheme())) {
			path = uri.getPath();
		} else if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
		}
		return path == null ? null : new File(path);
	}
}
