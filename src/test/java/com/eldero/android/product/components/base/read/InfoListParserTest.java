/*
 * Checks the list parser and ReadPresenter. A reply whose resource lacks resourcetitle posts
 * MSG_ERROR and shows the server_error toast. Two loadList calls for column 101 post 10 rows, then
 * 2. startLoad then posts a list of 2 rows starting with 10111. await(count) waits for exactly
 * count messages, checks that the last has ReadPresenter.requestCode, and returns its list.
 */
package com.eldero.android.product.components.base.read;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoListParserTest {

	private final List<Message> messages = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Android recycles a Message after handleMessage, so a copy is kept.
			messages.add(Message.obtain(msg));
		}
	};
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private ArrayList<?> await(int count) {
		TestServer.await(() -> messages.size() == count);
		assertEquals(ReadPresenter.requestCode, messages.get(count - 1).what);
		return (ArrayList<?>) messages.get(count - 1).obj;
	}

	@Test
	public void aReplyWithoutResourcetitleIsAServerError() {
		// The parser gets its database through DbUtils.create on "jmportal.db", version 1.
		new InfoListParser(activity, DbUtils.create(activity, "jmportal.db", 1, null))
				.parseResponse("{\"resource\":[{\"flag\":\"1\"}]}", handler, 0);
		TestServer.await(() -> messages.size() == 1);
		assertEquals(AppConfig.MSG_ERROR, messages.get(0).what);
		assertEquals(activity.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFlagAsksForTheNextPageAndListTypeOneKeepsTheLatestOnTheDevice() {
		TestServer.start();
		ReadPresenter presenter = new ReadPresenter(activity, handler);
		presenter.loadList("101", 1);
		assertEquals(10, await(1).size());
		// The same call again returns the next 2 rows rather than the first 10 again.
		presenter.loadList("101", 1);
		assertEquals(2, await(2).size());
		// startLoad posts the rows kept on the device, now the latest 2, beginning with 10111.
		presenter.startLoad();
		ArrayList<?> copy = await(3);
		assertEquals(2, copy.size());
		assertEquals("10111", ((InfoListEntity) copy.get(0)).getInfoId());
	}
}
