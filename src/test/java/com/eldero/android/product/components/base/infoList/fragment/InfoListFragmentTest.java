/*
 * Tests the info list screen. A column loads 10 rows, loading more brings 12, and a pull to
 * refresh goes back to 10. An opened row stays read on a new screen for the same column. The
 * headline page for resource 301 shows its rows and read mark offline after one online visit. An
 * error reply's message appears as a toast. open starts the list as a tapped category would, as
 * WrapFragmentActivity with from=classify and a ColumnEntity.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.fragment.Channels;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoListFragmentTest {

	private static InfoListFragment open(String columnId) {
		ColumnEntity column = new ColumnEntity();
		column.setResourceId(columnId);
		column.setResourceName("column " + columnId);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapFragmentActivity.class)
				.putExtra("from", "classify").putExtra("classifyEntity", column);
		return (InfoListFragment) Channels.content(
				Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup().get());
	}

	private static InfoListEntity row(Fragment f, int i) {
		return (InfoListEntity) Channels.rows(f).getItem(i);
	}

	@Test
	public void loadsPageByPageAndAnOpenedItemStaysReadAfterARestart() {
		TestServer.start();
		InfoListFragment f = open("101");
		TestServer.await(() -> Channels.rows(f).getCount() == 10);
		// The second page adds 2 rows, making 12; index 10, the eleventh row, is 10111.
		f.listView.loadMore();
		TestServer.await(() -> Channels.rows(f).getCount() == 12);
		assertEquals("10111", row(f, 10).getInfoId());
		// A refresh reloads only the first page, so 12 rows drop back to 10.
		f.listView.pullToRefresh();
		TestServer.await(() -> Channels.rows(f).getCount() == 10);

		// The first row after the headers is item 10101.
		f.listView.performItemClick(null, f.listView.getHeaderViewsCount(), 0);
		Intent opened = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals("10101", ((InfoListEntity) opened.getSerializableExtra("infoListEntity")).getInfoId());

		InfoListFragment again = open("101");
		TestServer.await(() -> Channels.rows(again).getCount() == 10);
		// On a new screen for the same column, only the opened row 0 is marked read.
		assertTrue(row(again, 0).isRead());
		assertFalse(row(again, 1).isRead());
	}

	/**
	 * Hosts an InfoListPagerFragment for resource 301 in a new activity; commit is asynchronous,
	 * so callers wait for the view.
	 */
	private static InfoListFragment headline() {
		InfoListFragment f = new InfoListPagerFragment();
		Bundle args = new Bundle();
		args.putString("resourceid", "301");
		f.setArguments(args);
		Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager()
				.beginTransaction().add(android.R.id.content, f).commit();
		return f;
	}

	@Test
	public void theHeadlinePageSeenOnceShowsItsRowsAndReadMarksWithoutTheServer() {
		TestServer.start();
		InfoListFragment first = headline();
		TestServer.await(() -> first.getView() != null && Channels.rows(first).getCount() == 2);
		first.openItem(row(first, 1));

		// With the server unreachable, the toast appears, yet the two rows and row 1's read mark
		// must come from the first visit.
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		InfoListFragment f = headline();
		TestServer.await(() -> "网络不给力，请检查网络设置".equals(ShadowToast.getTextOfLatestToast())
				&& Channels.rows(f).getCount() == 2);
		assertTrue(row(f, 1).isRead());
	}

	@Test
	public void aServerErrorReplyShowsItsMessage() {
		TestServer.start();
		// Column 999 gets an error reply whose message, "栏目不存在", is shown as a toast.
		open("999");
		TestServer.await(() -> "栏目不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
