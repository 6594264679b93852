package com.eldero.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stub server on loopback once, points the app at it, and waits for answers. */
public final class TestServer {

	private static StubServer server;

	/** The running server, with its data as the files give it. */
	public static synchronized StubServer start() {
		if (server == null) {
			System.setProperty("java.awt.headless", "true");
			try {
				server = new StubServer(0, new File("stubs/server/data"));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			server.start();
		}
		server.reset();
		System.setProperty("zhjh.server", server.url());
		return server;
	}

	/** Runs the main looper until condition holds, failing after ten seconds. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
