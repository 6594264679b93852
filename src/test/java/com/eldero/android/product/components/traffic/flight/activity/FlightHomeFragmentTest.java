package com.eldero.android.product.components.traffic.flight.activity;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.IndexFrameFragmentFactory;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.zhjh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlightHomeFragmentTest {

	private FragmentActivity host;

	@Before
	public void openFlightChannel() {
		TestServer.start();
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		IndexFrameEntity channel = new IndexFrameEntity();
		channel.setType("flight");
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
				new IndexFrameFragmentFactory(host, null).createFragment(channel)).commit();
		host.getSupportFragmentManager().executePendingTransactions();
	}

	private <T extends Activity> T tapMenu(int position, Class<T> screen) {
		((ListView) host.findViewById(R.id.flight_listview)).performItemClick(null, position, position);
		return open(shadowOf(host).getNextStartedActivity(), screen);
	}

	private static <T extends Activity> T open(Intent intent, Class<T> screen) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void pickDate(Activity a, int dateField, int year, int month, int day) {
		a.findViewById(dateField).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.await(() -> text(a, dateField).length() > 0);
	}

	private static String page(RouteContent content) {
		return shadowOf((WebView) content.findViewById(R.id.content_webview)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void routeSearchPicksSwapsNeedsADateAndListsThatDaysFlights() {
		RouteSearch search = tapMenu(0, RouteSearch.class);
		assertEquals("航线查询", text(search, R.id.top_title_txt));
		assertEquals("南京", text(search, R.id.flight_route_start));
		assertEquals("北京", text(search, R.id.flight_route_end));

		search.findViewById(R.id.flight_route_start).performClick();
		Intent pick = shadowOf(search).getNextStartedActivity();
		CityList cities = open(pick, CityList.class);
		((ListView) cities.findViewById(R.id.e_list)).performItemClick(null, 1, 1);
		assertEquals(11, shadowOf(cities).getResultCode());
		shadowOf(search).receiveResult(pick, 11, shadowOf(cities).getResultIntent());
		assertEquals("上海", text(search, R.id.flight_route_start));
		search.findViewById(R.id.flight_route_change).performClick();
		assertEquals("北京", text(search, R.id.flight_route_start));
		assertEquals("上海", text(search, R.id.flight_route_end));

		search.findViewById(R.id.flight_route_search).performClick();
		assertEquals("出发时间不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		pickDate(search, R.id.flight_route_date, 2026, 0, 5);
		assertEquals("2026-01-05", text(search, R.id.flight_route_date));
		search.findViewById(R.id.flight_route_search).performClick();
		Intent found = shadowOf(search).getNextStartedActivity();
		assertEquals("PEK", found.getStringExtra("startno"));
		assertEquals("SHA", found.getStringExtra("endno"));

		RouteList list = open(found, RouteList.class);
		ListView rows = (ListView) list.findViewById(R.id.flight_routeslist);
		TestServer.await(() -> rows.getAdapter() != null);
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		RouteContent content = open(shadowOf(list).getNextStartedActivity(), RouteContent.class);
		assertEquals("CA1519", text(content, R.id.top_title_txt));
		assertTrue(page(content).contains("上海虹桥国际机场"));
	}

	@Test
	public void flightSearchShowsTheFlightOrSaysItIsUnknown() {
		FlightSearch search = tapMenu(1, FlightSearch.class);
		((EditText) search.findViewById(R.id.flight_search_no)).setText("mu2801");
		pickDate(search, R.id.flight_search_date, 2026, 4, 20);
		search.findViewById(R.id.flight_search_btn).performClick();
		Intent[] started = new Intent[1];
		TestServer.await(() -> (started[0] = shadowOf(search).getNextStartedActivity()) != null);
		RouteContent content = open(started[0], RouteContent.class);
		assertTrue(page(content).contains("南京禄口国际机场"));

		((EditText) search.findViewById(R.id.flight_search_no)).setText("XX0000");
		search.findViewById(R.id.flight_search_btn).performClick();
		TestServer.await(() -> "未查到该航班".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void airportIntroOpensTheIntroduction() {
		AirportIntro intro = tapMenu(2, AirportIntro.class);
		assertEquals("机场简介", text(intro, R.id.top_title_txt));
		assertTrue(text(intro, R.id.e_page_text).startsWith("南京禄口国际机场"));
	}

	@Test
	public void cityListAnswersTheArrivalWithCode12() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityList.class).putExtra("from", "RouteSearchEnd");
		CityList cities = open(intent, CityList.class);
		((ListView) cities.findViewById(R.id.e_list)).performItemClick(null, 4, 4);
		assertEquals(12, shadowOf(cities).getResultCode());
		assertEquals("南京", shadowOf(cities).getResultIntent().getStringExtra("EndName"));
		assertEquals("NKG", shadowOf(cities).getResultIntent().getStringExtra("EndNo"));
	}
}
