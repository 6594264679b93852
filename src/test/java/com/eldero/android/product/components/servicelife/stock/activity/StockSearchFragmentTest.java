/*
 * Robolectric tests of the stock search channel, which a @Before opens through
 * ServiceScreens.openChannel in a fresh host. search picks a market in the spinner, types a code
 * and presses search, then returns the intent that click started, or null when the search is
 * refused. Quote screens are built from that intent with ServiceScreens.open. The chart helpers
 * wait on the bitmap in stock_img to check that tabs load new charts. Other tests cover the search
 * history list, reopening an entry, clearing the history, and the refusal of empty and unknown
 * codes.
 */
package com.eldero.android.product.components.servicelife.stock.activity;

import static com.eldero.android.product.components.ServiceScreens.click;
import static com.eldero.android.product.components.ServiceScreens.open;
import static com.eldero.android.product.components.ServiceScreens.text;
import static com.eldero.android.product.components.ServiceScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.ServiceScreens;
import com.eldero.android.product.components.servicelife.stock.model.StockService;
import com.eldero.android.zhjh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockSearchFragmentTest {

	private FragmentActivity host;
	private StockSearchFragment fragment;

	@Before
	public void openStockChannel() {
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = (StockSearchFragment) ServiceScreens.openChannel(host, "stock");
	}

	/**
	 * The market index chooses the prefix added to the code: 0 gives "sh", 1 gives "sz" and 3
	 * gives "us", so search(0, "600000") starts a quote for "sh600000".
	 */
	private Intent search(int market, String code) {
		((Spinner) host.findViewById(R.id.stock_spinner)).setSelection(market);
		type(host, R.id.stock_codes, code);
		click(host, R.id.stock_search);
		// getNextStartedActivity returns null when the search started nothing, which the
		// empty-code test relies on.
		return shadowOf(host).getNextStartedActivity();
	}

	private static Bitmap chart(Activity a) {
		ImageView image = (ImageView) a.findViewById(R.id.stock_img);
		// Null while no drawable is set, so waits can tell that no chart has arrived yet; a set
		// drawable is cast to BitmapDrawable.
		return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	/** Clicks each tab and waits for it to show a chart other than the one before. */
	private static void tabsChangeTheChart(Activity quote, int... tabs) {
		TestServer.await(() -> chart(quote) != null);
		for (int tab : tabs) {
			Bitmap before = chart(quote);
			// The image must stay visible right after the click, before the new chart arrives.
			quote.findViewById(tab).performClick();
			assertEquals(View.VISIBLE, quote.findViewById(R.id.stock_img).getVisibility());
			// The comparison is by identity, so any newly decoded bitmap counts as a change, even
			// one with the same pixels.
			TestServer.await(() -> chart(quote) != null && chart(quote) != before);
		}
	}

	@Test
	public void shanghaiQuoteShowsCaptionsValuesBookAndCharts() {
		Intent intent = search(0, "600000");
		assertEquals("sh600000", intent.getStringExtra("code"));
		StockHsContent quote = open(intent, StockHsContent.class);
		// The progress bar is hidden once the quote has loaded, so that is the signal to wait for.
		TestServer.await(() -> quote.findViewById(R.id.content_progressbarloading).getVisibility() == View.GONE);
		assertEquals("浦发银行(600000)", text(quote, R.id.top_title_txt));
		assertEquals("昨收", text(quote, R.id.text1));
		assertEquals("7.52", text(quote, R.id.text2));
		// On the first tab, linear2 is hidden and the chart shows; radio_button1 swaps them,
		// hiding the chart and showing linear2 with its values.
		assertEquals(View.GONE, quote.findViewById(R.id.linear2).getVisibility());
		TestServer.await(() -> chart(quote) != null);

		click(quote, R.id.radio_button1);
		assertEquals(View.VISIBLE, quote.findViewById(R.id.linear2).getVisibility());
		assertEquals(View.GONE, quote.findViewById(R.id.stock_img).getVisibility());
		assertEquals("7.58", text(quote, R.id.text02));
		// After radio_button1 has hidden the chart, the other four tabs are checked in turn,
		// ending back on radio_button0.
		tabsChangeTheChart(quote, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4, R.id.radio_button0);
	}

	@Test
	public void usQuoteShowsCurrencyBetaAndSharesAndItsTabsChangeTheChart() {
		StockUsaContent quote = open(search(3, "AAPL"), StockUsaContent.class);
		// The title is filled once the quote has loaded, so the progress bar must already be gone.
		TestServer.await(() -> text(quote, R.id.top_title_txt).length() > 0);
		assertEquals("USD", text(quote, R.id.textno3));
		assertEquals(View.GONE, quote.findViewById(R.id.content_progressbarloading).getVisibility());
		assertEquals("1.24", text(quote, R.id.text6));
		assertEquals("成交量（股）", text(quote, R.id.text50));
		tabsChangeTheChart(quote, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4,
				R.id.radio_button0);
	}

	@Test
	public void backListsBothSearchesAHistoryRowReopensAndClearEmptiesIt() {
		// The first search's intent is not opened; it only adds an entry to the history.
		search(0, "600000");
		Intent us = search(3, "AAPL");
		StockUsaContent quote = open(us, StockUsaContent.class);
		click(quote, R.id.top_back_btn);
		assertTrue(quote.isFinishing());
		// The cancelled result is delivered by hand; after it, the code field is empty and the
		// history list is rebuilt.
		shadowOf(host).receiveResult(us, Activity.RESULT_CANCELED, null);

		assertEquals("", text(host, R.id.stock_codes));
		ListView list = (ListView) host.findViewById(R.id.stock_searchlist);
		// Two searches give 3 entries, with the newer search first.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("usAAPL", list.getAdapter().getItem(0));
		assertEquals("sh600000", list.getAdapter().getItem(1));
		// Clicking the Shanghai entry reopens StockHsContent with the same code, without typing it
		// again.
		list.performItemClick(null, 1, 1);
		Intent reopened = shadowOf(host).getNextStartedActivity();
		assertEquals(StockHsContent.class.getName(), reopened.getComponent().getClassName());
		assertEquals("sh600000", reopened.getStringExtra("code"));

		fragment.footerView.performClick();
		assertEquals(0, list.getAdapter().getCount());
		// StockService is asked directly, to check that the stored history is emptied and not only
		// the list on screen.
		assertTrue(new StockService(host, null).getSearchHistory().isEmpty());
	}

	@Test
	public void emptyCodeIsRefusedAndUnknownCodeSaysSo() {
		// A blank code starts nothing and shows a toast asking for a code.
		assertNull(search(0, " "));
		assertEquals("请输入股票代码", ShadowToast.getTextOfLatestToast());

		// Market 1 adds "sz", and the toast quotes that full code when the stub does not know it.
		StockHsContent quote = open(search(1, "999999"), StockHsContent.class);
		TestServer.await(() -> quote.findViewById(R.id.content_progressbarloading).getVisibility() == View.GONE);
		assertEquals("未找到该股票：sz999999", ShadowToast.getTextOfLatestToast());
	}
}
