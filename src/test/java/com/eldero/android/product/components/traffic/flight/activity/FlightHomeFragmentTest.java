/*
 * These tests drive the flight channel's menu screens under Robolectric, with the test server
 * answering requests. Before each test the channel is opened in a bare FragmentActivity. Each test
 * then taps a menu row, follows the started intent into the next screen, and checks titles,
 * fields, toasts and loaded pages. The helpers wrap the repeated steps: tapping a list row,
 * confirming a date dialog, sending a CityList pick back to the search screen as an activity
 * result, and reading the HTML handed to a WebView.
 */
package com.eldero.android.product.components.traffic.flight.activity;

import static com.eldero.android.product.components.ServiceScreens.click;
import static com.eldero.android.product.components.ServiceScreens.open;
import static com.eldero.android.product.components.ServiceScreens.text;
import static com.eldero.android.product.components.ServiceScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.ListView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.ServiceScreens;
import com.eldero.android.product.components.base.column.fragment.Channels;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.zhjh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlightHomeFragmentTest {

	/**
	 * Rebuilt before every test; tapMenu reads this activity's menu list and the intents it
	 * starts.
	 */
	private FragmentActivity host;

	@Before
	public void openFlightChannel() {
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ServiceScreens.openChannel(host, "flight");
	}

	/**
	 * Clicks the menu row at position, passing it as both position and id, then opens whichever
	 * activity the host started next as the given screen class.
	 */
	private <T extends Activity> T tapMenu(int position, Class<T> screen) {
		((ListView) host.findViewById(R.id.flight_listview)).performItemClick(null, position, position);
		// getNextStartedActivity removes the intent from the queue, so later calls see only
		// activities started after this one.
		return open(shadowOf(host).getNextStartedActivity(), screen);
	}

	/**
	 * Month is zero-based as in DatePickerDialog: (2026, 0, 5) is shown in the field as
	 * "2026-01-05" in the route test.
	 */
	private static void pickDate(Activity a, int dateField, int year, int month, int day) {
		click(a, dateField);
		// The most recent dialog is taken to be the one the field click opened.
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until the field shows any text rather than checking it at once.
		TestServer.await(() -> text(a, dateField).length() > 0);
	}

	/** Taps a city field and hands back the pick of a CityList row, which answers with the given code. */
	private static Intent pickCity(RouteSearch search, int field, int row, int code) {
		click(search, field);
		Intent pick = shadowOf(search).getNextStartedActivity();
		CityList cities = open(pick, CityList.class);
		((ListView) cities.findViewById(R.id.list)).performItemClick(null, row, row);
		// The tapped row must finish CityList with this code; the same code is then passed on to
		// the search screen.
		assertEquals(code, shadowOf(cities).getResultCode());
		// Delivers CityList's result intent to the search screen as its activity result, which is
		// what fills the city field the first assertion reads.
		shadowOf(search).receiveResult(pick, code, shadowOf(cities).getResultIntent());
		return shadowOf(cities).getResultIntent();
	}

	/**
	 * Reads the data from the most recent loadDataWithBaseURL call on the content WebView.
	 */
	private static String page(RouteContent content) {
		return shadowOf((WebView) content.findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Default cities are 南京 to 北京. Row 1 with code 11 sets the start to 上海, and row 2 with code 12
	 * returns 南京/NKG for the end. Swapping then gives 南京 to 上海. A search with no date is refused;
	 * once a date is set it starts the route list.
	 */
	@Test
	public void routeSearchPicksSwapsNeedsADateAndListsThatDaysFlights() {
		RouteSearch search = tapMenu(0, RouteSearch.class);
		assertEquals("航线查询", text(search, R.id.top_title_txt));
		assertEquals("南京", text(search, R.id.flight_route_start));
		assertEquals("北京", text(search, R.id.flight_route_end));

		pickCity(search, R.id.flight_route_start, 1, 11);
		assertEquals("上海", text(search, R.id.flight_route_start));
		Intent arrival = pickCity(search, R.id.flight_route_end, 2, 12);
		assertEquals("南京", arrival.getStringExtra("EndName"));
		assertEquals("NKG", arrival.getStringExtra("EndNo"));
		// After the swap the start code is NKG and the end code is SHA, which is why the search
		// intent below carries startno NKG and endno SHA.
		click(search, R.id.flight_route_change);
		assertEquals("南京", text(search, R.id.flight_route_start));
		assertEquals("上海", text(search, R.id.flight_route_end));

		click(search, R.id.flight_route_search);
		assertEquals("出发时间不能为空！", ShadowToast.getTextOfLatestToast());
		// Checks that the refused search started no activity.
		assertNull(shadowOf(search).getNextStartedActivity());
		pickDate(search, R.id.flight_route_date, 2026, 0, 5);
		assertEquals("2026-01-05", text(search, R.id.flight_route_date));
		click(search, R.id.flight_route_search);
		Intent found = shadowOf(search).getNextStartedActivity();
		assertEquals("NKG", found.getStringExtra("startno"));
		assertEquals("SHA", found.getStringExtra("endno"));

		RouteList list = open(found, RouteList.class);
		// A positive height shows the date header is laid out and visible, not just filled.
		assertTrue(list.findViewById(R.id.flight_route_time).getHeight() > 0);
		assertEquals("2026-01-05", text(list, R.id.flight_route_time));
		ListView rows = (ListView) list.findViewById(R.id.flight_routeslist);
		// Waits for the list to get its adapter before counting rows.
		TestServer.await(() -> rows.getAdapter() != null);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		RouteContent content = open(shadowOf(list).getNextStartedActivity(), RouteContent.class);
		assertEquals("CA1519", text(content, R.id.top_title_txt));
		assertTrue(page(content).contains("上海虹桥国际机场"));
	}

	/**
	 * The flight number is typed in lower case. The second search with an unknown number is
	 * expected to give a toast and no screen.
	 */
	@Test
	public void flightSearchShowsTheFlightOrSaysItIsUnknown() {
		FlightSearch search = tapMenu(1, FlightSearch.class);
		type(search, R.id.flight_search_no, "mu2801");
		pickDate(search, R.id.flight_search_date, 2026, 4, 20);
		click(search, R.id.flight_search_btn);
		// A one-slot array lets the lambda keep the intent it polled, since getNextStartedActivity
		// removes it and a later call would not return it again.
		Intent[] started = new Intent[1];
		TestServer.await(() -> (started[0] = shadowOf(search).getNextStartedActivity()) != null);
		RouteContent content = open(started[0], RouteContent.class);
		assertTrue(page(content).contains("南京禄口国际机场"));

		type(search, R.id.flight_search_no, "XX0000");
		click(search, R.id.flight_search_btn);
		TestServer.await(() -> "未查到该航班".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Opens the flight channel frame directly, refreshes it, and expects the menu to still hold 3
	 * rows rather than a repeated set.
	 */
	@Test
	public void refreshedChannelListsItsMenuOnce() {
		IndexFrameHost frame = (IndexFrameHost) Channels.show(Channels.Frame.class, "flight", "900").getActivity();
		frame.refreshCurrent();
		// Runs any pending fragment transactions so that the list read below is the one shown
		// after the refresh.
		frame.getSupportFragmentManager().executePendingTransactions();
		assertEquals(3, ((ListView) frame.findViewById(R.id.flight_listview)).getAdapter().getCount());
	}

	@Test
	public void airportIntroOpensTheIntroduction() {
		// The third menu row, at position 2, opens the airport introduction.
		AirportIntro intro = tapMenu(2, AirportIntro.class);
		assertEquals("机场简介", text(intro, R.id.top_title_txt));
		assertTrue(text(intro, R.id.page_text).startsWith("南京禄口国际机场"));
	}
}
