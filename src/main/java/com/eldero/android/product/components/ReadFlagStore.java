package com.eldero.android.product.components;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.exception.DbException;

/**
 * The flags the server sends with its lists, kept under a pair of keys for the next request.
 */
public class ReadFlagStore {

	/** One stored flag. */
	public static class ReadFlag {
		@Id
		private String flagKey;
		private String flag;
	}

	private final DbUtils dbManager;

	public ReadFlagStore(Context context, DbUtils dbManager) {
		this.dbManager = dbManager;
	}

	/** The flag stored under the keys, or "" when there is none. */
	public String getFlag(String type, String kind) {
		try {
			ReadFlag stored = dbManager.findById(ReadFlag.class, type + "_" + kind);
			return stored == null ? "" : stored.flag;
		} catch (DbException e) {
			e.printStackTrace();
			return "";
		}
	}

	public void setFlag(String type, String kind, String flag) {
		ReadFlag stored = new ReadFlag();
		stored.flagKey = type + "_" + kind;
		stored.flag = flag;
		try {
			dbManager.saveOrUpdate(stored);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
