/*
 * Exercises the Opinion screen's paged list, its submit form and its input filter against the stub
 * server. open starts the server and waits for the first page of 10 opinions, so each test begins
 * from that list. row renders a fresh adapter row to read one field. submit sleeps past the
 * button's half-second guard before clicking, so two submits in one test both count.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.platform.util.DateUtil;
import com.eldero.android.zhjh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpinionTest {

	private Opinion screen;

	@Before
	public void open() {
		TestServer.start();
		screen = Robolectric.buildActivity(Opinion.class).setup().get();
		// Waiting on the list size instead of a fixed delay lets the server's answer arrive
		// whenever the looper delivers it.
		TestServer.await(() -> screen.opinions.size() == 10);
	}

	private String row(int position, int id) {
		View row = screen.adapter.getView(position, null, screen.listView);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The submit button ignores a tap within half a second of the previous one. */
	private void submit() throws InterruptedException {
		Thread.sleep(510);
		screen.findViewById(R.id.btn_submit).performClick();
	}

	@Test
	public void listPagesToTheLastPageAndPullRefreshesToTheFirst() {
		// the hidden pull header takes no room above the first row
		assertEquals(0, screen.listView.getChildAt(0).getHeight());
		assertEquals("游客", row(0, R.id.opinionlist_item_title));
		assertEquals(DateUtil.formatDate(1764900000000L), row(0, R.id.opinionlist_item_time));
		assertEquals("　　希望增加天气预报栏目", row(0, R.id.opinionlist_item_content));
		assertEquals("zhangsan", row(1, R.id.opinionlist_item_title));

		screen.listView.loadMore();
		// The stub data holds 12 opinions, so the second page adds 2, which is fewer than a page.
		TestServer.await(() -> screen.opinions.size() == 12);
		assertEquals("期待更多便民服务", screen.opinions.get(11).getContent());
		// Fewer than a page came back: that was the last page, so load-more is switched off.
		HeaderViewListAdapter rows = (HeaderViewListAdapter) screen.listView.getAdapter();
		assertEquals(View.GONE, rows.getView(rows.getCount() - 1, null, screen.listView).getVisibility());

		screen.listView.pullToRefresh();
		// Refreshing replaces the two pages with the first one again, so the size drops from 12
		// back to 10.
		TestServer.await(() -> screen.opinions.size() == 10);
	}

	@Test
	public void unreachableServerIsReportedAndEndsTheRefresh() {
		// serverUrl reads this property on every call, so the next request goes to loopback port
		// 1, where no server is expected to listen, and fails.
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		screen.listView.pullToRefresh();
		TestServer.await(() -> "网络不给力，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		HeaderViewListAdapter rows = (HeaderViewListAdapter) screen.listView.getAdapter();
		// Row 0 is the pull header, and its first child being GONE shows that the refresh ended.
		// The 10 rows already loaded are kept.
		assertEquals(View.GONE, ((ViewGroup) rows.getView(0, null, screen.listView)).getChildAt(0).getVisibility());
		assertEquals(10, screen.opinions.size());
	}

	@Test
	public void submitRefusesEmptyTextAndShowsTheNewEntryOnTop() throws Exception {
		submit();
		// With the opinion field empty, the form is refused with a toast before any request is
		// made.
		assertEquals("您还没有输入内容", ShadowToast.getTextOfLatestToast());

		screen.opinionEdit.setText("希望增加公交查询");
		screen.contactEdit.setText("13900000000");
		submit();
		TestServer.await(() -> "希望增加公交查询".equals(screen.opinions.get(0).getContent()));
		// Once the new entry comes back at the top of the list, both input fields have been
		// cleared.
		assertEquals("", screen.opinionEdit.getText().toString());
		assertEquals("", screen.contactEdit.getText().toString());
		assertEquals("游客", row(0, R.id.opinionlist_item_title));
	}

	@Test
	public void emojiInsertIsRolledBackAndTheCounterFollowsTheText() {
		screen.opinionEdit.setText("你好");
		// The counter shows 140 minus the text length: 2 characters leave 138.
		assertEquals("还可以输入138字", screen.sizeText.getText().toString());
		screen.opinionEdit.setSelection(2);
		// Inserts a surrogate pair at the cursor. The watcher removes it, so the text is back to
		// its two characters, and a toast is shown.
		screen.opinionEdit.getText().insert(2, "\uD83D\uDE00");
		assertEquals("你好", screen.opinionEdit.getText().toString());
		assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pastingOverTheSelectedTextKeepsThePaste() {
		screen.opinionEdit.setText("一二三四五");
		screen.opinionEdit.selectAll();
		// Replacing the 5 selected characters with 2 leaves "好的" and a count of 138. The paste
		// takes the selection's place instead of being rejected or added to the old text.
		screen.opinionEdit.getText().replace(0, 5, "好的");
		assertEquals("好的", screen.opinionEdit.getText().toString());
		assertEquals("还可以输入138字", screen.sizeText.getText().toString());
	}
}
