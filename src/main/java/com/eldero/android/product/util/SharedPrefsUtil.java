package com.eldero.android.product.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes simple values in the app's preferences. */
public class SharedPrefsUtil {

	private static final String FILE_NAME = "share_data";

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		editor.commit();
	}

	/** The stored value, of the same type as def, or def when there is none. */
	public static Object get(Context context, String key, Object def) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (def instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) def);
		} else if (def instanceof Integer) {
			return sp.getInt(key, (Integer) def);
		} else if (def instanceof Long) {
			return sp.getLong(key, (Long) def);
		}
		return sp.getString(key, (String) def);
	}
}
