/*
 * Robolectric tests of the blog channel list fragment as the home screen's
 * IndexFrameFragmentFactory builds it from an IndexFrameEntity of type "blog". The open helper is
 * public and static because the detail and mailbox tests reuse it, and Home is also reused there
 * as a host that records menu requests. The tests cover the first page and loadMore, pull to
 * refresh after new data is put into the stub server, the time-ordered stream chosen by param "2",
 * the kept first page when the server is unreachable, the no-data layout, and the top-left button,
 * which behaves differently for a Home host than for a plain activity.
 */
package com.eldero.android.product.components.interaction.blog.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.IndexFrameFragmentFactory;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.zhjh.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BlogListFragmentTest {

	/** The channel's fragment as the home screen's factory builds it, shown in host. */
	public static Fragment open(FragmentActivity host, String resourceId, String param) {
		IndexFrameEntity entity = new IndexFrameEntity();
		entity.setType("blog");
		entity.setName("微博");
		entity.setResourceId(resourceId);
		entity.setParam(param);
		// The factory gets null as its second argument; the fragment goes into
		// android.R.id.content.
		Fragment f = new IndexFrameFragmentFactory(host, null).createFragment(entity);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		// Pending transactions are run at once so the fragment's view exists when open returns,
		// because callers call getView on the result straight away.
		host.getSupportFragmentManager().executePendingTransactions();
		return f;
	}

	private static String id(BlogListFragment f, int i) {
		// blogList holds BlogEntity rows; this returns the weiboid at index i.
		return ((BlogEntity) f.blogList.get(i)).getWeiboid();
	}

	@Test
	public void pagesLoadMoreAndPullRefreshesFromTheTop() throws Exception {
		StubServer s = TestServer.start();
		// a user's pull is a touch: the list is in touch mode, so it stays at its top after a load
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BlogListFragment f = (BlogListFragment) open(host, "500", "1");
		// The first page of channel "500" holds 10 posts, newest "12" first; loadMore appends the
		// remaining 2, with "2" landing at index 10.
		TestServer.await(() -> f.blogList.size() == 10);
		assertEquals("12", id(f, 0));

		f.listView.loadMore();
		TestServer.await(() -> f.blogList.size() == 12);
		assertEquals("2", id(f, 10));

		// A post "13" is added to the stub's channel data; a refresh replaces the list with the
		// first page again, so the count returns to 10 with "13" at the top.
		s.data("blogs").getJSONArray("500").put(new JSONObject()
				.put("weiboid", "13").put("weibosubtext", "新帖").put("weibotime", 1765900000000L));
		f.listView.pullToRefresh();
		TestServer.await(() -> f.blogList.size() == 10 && "13".equals(id(f, 0)));
	}

	@Test
	public void timeStreamLoadsThePostsOlderThanTheLastOne() {
		TestServer.start();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BlogListFragment f = (BlogListFragment) open(host, "500", "2");
		TestServer.await(() -> f.blogList.size() == 10);
		// With param "2" the first page ends at "3", so the next page must bring the older "2" and
		// then "1".
		assertEquals("3", id(f, 9));

		f.listView.loadMore();
		TestServer.await(() -> f.blogList.size() == 12);
		assertEquals("2", id(f, 10));
		assertEquals("1", id(f, 11));
	}

	@Test
	public void keptFirstPageShowsWhenTheServerCantBeReached() {
		TestServer.start();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BlogListFragment first = (BlogListFragment) open(host, "500", "1");
		TestServer.await(() -> first.blogList.size() == 10);

		// The server address is pointed at port 1 on loopback so the second load fails; the new
		// fragment must still show the 10 rows kept from the first load, together with the network
		// toast.
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BlogListFragment f = (BlogListFragment) open(again, "500", "1");
		TestServer.await(() -> "网络不给力，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, f.blogList.size());
	}

	@Test
	public void aChannelWithoutPostsShowsNoData() {
		TestServer.start();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Resource "501" has no posts in the stub data, so only the no-data layout is awaited.
		BlogListFragment f = (BlogListFragment) open(host, "501", "1");
		TestServer.await(() -> f.noDataLayout.getVisibility() == View.VISIBLE);
	}

	/**
	 * An IndexFrameHost whose home and menu fragments are empty, and whose showMenu only sets
	 * menuShown, so tests can see that a button asked for the menu.
	 */
	public static class Home extends IndexFrameHost {
		public boolean menuShown;

		@Override
		public Fragment createHomeFragment() {
			return new Fragment();
		}

		@Override
		public Fragment createMenuFragment() {
			return new Fragment();
		}

		@Override
		public void showMenu() {
			menuShown = true;
		}
	}

	@Test
	public void topLeftRevealsTheMenuAtHomeAndClosesTheScreenElsewhere() {
		TestServer.start();
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// Inside a Home host the top-left button asks for the menu; inside a plain
		// FragmentActivity the same button finishes the activity.
		open(home, "500", "1").getView().findViewById(R.id.top_back_btn).performClick();
		assertTrue(home.menuShown);

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		open(host, "500", "1").getView().findViewById(R.id.top_back_btn).performClick();
		assertTrue(host.isFinishing());
	}
}
