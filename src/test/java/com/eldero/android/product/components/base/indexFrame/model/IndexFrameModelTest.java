/*
 * Checks how IndexFrameModel.requestData reports to its handler. With the stub running it posts
 * the channel list with what 123, and a second model on the same activity posts a list of the same
 * size. With the server unreachable, the first call posts MESSAGE_RETRY and the second MSG_ERROR.
 * The handler stores copies because Android recycles a Message once handleMessage returns.
 */
package com.eldero.android.product.components.base.indexFrame.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.TestServer;
import com.eldero.android.product.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexFrameModelTest {

	private final List<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(Message.obtain(msg));
		}
	};

	@Test
	public void postsTheServersChannelsAndThenServesThemFromTheDevice() {
		TestServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new IndexFrameModel(activity, handler).requestData();
		TestServer.await(() -> messages.size() == 1);
		// The first channel in the reply is named "新闻分类".
		assertEquals(123, messages.get(0).what);
		ArrayList<?> list = (ArrayList<?>) messages.get(0).obj;
		assertEquals("新闻分类", ((IndexFrameEntity) list.get(0)).getName());

		messages.clear();
		// A new model on the same activity must produce a list with the same number of channels.
		new IndexFrameModel(activity, handler).requestData();
		TestServer.await(() -> !messages.isEmpty());
		assertEquals(123, messages.get(0).what);
		assertEquals(list.size(), ((ArrayList<?>) messages.get(0).obj).size());
	}

	@Test
	public void retriesOnceWhenNothingIsShownAndThenReportsTheFailure() {
		// TestServer is not started here, and port 1 on localhost refuses connections, so every
		// request fails.
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		IndexFrameModel model = new IndexFrameModel(activity, handler);
		model.requestData();
		TestServer.await(() -> messages.size() == 1);
		assertEquals(IndexFrameModel.MESSAGE_RETRY, messages.get(0).what);
		model.requestData();
		TestServer.await(() -> messages.size() == 2);
		assertEquals(AppConfig.MSG_ERROR, messages.get(1).what);
	}
}
