package com.eldero.android.product.components.traffic.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Process;

/**
 * 流量统计: counts the bytes this app receives and sends while it runs and adds them to the totals
 * kept in the preferences "traffic" (rx, tx).
 */
public class TrafficManager {

	public static TrafficManager instance;

	private final Context context;
	private long startRx;
	private long startTx;

	public TrafficManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public void start() {
		startRx = uidBytes(TrafficStats.getUidRxBytes(Process.myUid()));
		startTx = uidBytes(TrafficStats.getUidTxBytes(Process.myUid()));
		instance = this;
	}

	public void stop() {
		long rx = uidBytes(TrafficStats.getUidRxBytes(Process.myUid())) - startRx;
		long tx = uidBytes(TrafficStats.getUidTxBytes(Process.myUid())) - startTx;
		SharedPreferences prefs = context.getSharedPreferences("traffic", Context.MODE_PRIVATE);
		prefs.edit().putLong("rx", prefs.getLong("rx", 0) + Math.max(rx, 0))
				.putLong("tx", prefs.getLong("tx", 0) + Math.max(tx, 0)).commit();
		instance = null;
	}

	private static long uidBytes(long bytes) {
		return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
	}
}
