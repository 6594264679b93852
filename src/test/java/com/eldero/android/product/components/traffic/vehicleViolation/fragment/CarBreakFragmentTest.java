/*
 * These tests drive the vehicle violation channel. A car is added through the CarInfomation form,
 * and the channel's card then shows its plate and violation count. Its results list leads to a
 * grouped view, and a record there opens its detail. A network failure closes the grouped view.
 * The host's ActivityController is kept so the host can be paused and resumed, standing in for
 * returning to it from another screen. openResults always calls addCar first, so every test that
 * reads results also goes through the form.
 */
package com.eldero.android.product.components.traffic.vehicleViolation.fragment;

import static com.eldero.android.product.components.ServiceScreens.click;
import static com.eldero.android.product.components.ServiceScreens.text;
import static com.eldero.android.product.components.ServiceScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.ServiceScreens;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarBreakResult;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CarInfomation;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.CitySelectActivity;
import com.eldero.android.product.components.traffic.vehicleViolation.activity.ViolationDetailActivity;
import com.eldero.android.zhjh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarBreakFragmentTest {

	/**
	 * Kept so addCar and the count test can run the host through pause and resume.
	 */
	private ActivityController<FragmentActivity> controller;
	private FragmentActivity host;

	@Before
	public void openViolationChannel() {
		controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		host = controller.get();
		ServiceScreens.openChannel(host, "violation");
	}

	/**
	 * Opens the next activity that from started; that intent is removed from from's queue.
	 */
	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		return ServiceScreens.open(shadowOf(from).getNextStartedActivity(), screen);
	}

	/**
	 * Builds the row view from the adapter instead of reading laid-out children, so the row need
	 * not be on screen; the row view must be a TextView.
	 */
	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	/** Saves the stub server's Nanjing car (the first city and class), after an empty plate is refused. */
	private void addCar() {
		click(host, R.id.linearLayout_add);
		CarInfomation form = open(host, CarInfomation.class);
		type(form, R.id.violation_frame, "F654321");
		type(form, R.id.violation_engine, "E123456");
		// The first save has no plate, so it must toast and leave the form open.
		click(form, R.id.violation_save);
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// The hint names the prefix the form adds, so the plate is typed without it.
		assertTrue(((TextView) form.findViewById(R.id.violation_plate)).getHint().toString().contains("苏A"));
		// Only the digits are typed; the card later shows them after the prefix, as 苏A12345.
		type(form, R.id.violation_plate, "12345");
		click(form, R.id.violation_save);
		// A finishing form shows that the second save was accepted.
		assertTrue(form.isFinishing());
		// Pauses and resumes the host as returning from the form would, so the channel can show
		// the saved car.
		controller.pause().resume();
	}

	/**
	 * Adds the car, taps its card, and waits for the results list's adapter before returning the
	 * results screen.
	 */
	private CarBreakResult openResults() {
		addCar();
		click(host, R.id.linearLayout);
		CarBreakResult result = open(host, CarBreakResult.class);
		ListView list = (ListView) result.findViewById(R.id.list);
		TestServer.await(() -> list.getAdapter() != null);
		return result;
	}

	@Test
	public void addedCarShowsOnTheCardWithNoViolations() {
		// The card is hidden until a car has been saved.
		assertEquals(View.GONE, host.findViewById(R.id.linearLayout).getVisibility());
		addCar();
		assertEquals(View.VISIBLE, host.findViewById(R.id.linearLayout).getVisibility());
		assertEquals("苏A12345", text(host, R.id.chepaihao));
		assertEquals("违章次数: 0 次", text(host, R.id.weizhang_number));
	}

	/**
	 * The results screen is titled with the plate and lists 2 violations. After a pause and
	 * resume, the card's count changes from the 0 shown after adding to 2.
	 */
	@Test
	public void cardListsTheCarsViolationsAndThenShowsTheirCount() {
		CarBreakResult result = openResults();
		assertEquals("苏A12345", text(result, R.id.top_title_txt));
		ListView list = (ListView) result.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(row(list, 0).contains("中山路与汉中路交叉口"));
		controller.pause().resume();
		assertEquals("违章次数: 2 次", text(host, R.id.weizhang_number));
	}

	/**
	 * In the grouped view the plate list's first row is the plate and its second row is empty.
	 * Tapping the second record opens a detail whose text holds that record's code and its
	 * description.
	 */
	@Test
	public void groupedViewListsRecordsUnderTheirPlateAndARecordOpensItsDetail() {
		CarBreakResult result = openResults();
		click(result, R.id.violation_group_btn);
		CitySelectActivity grouped = open(result, CitySelectActivity.class);
		ListView plates = (ListView) grouped.findViewById(R.id.violation_group_list);
		ListView records = (ListView) grouped.findViewById(R.id.violation_record_list);
		TestServer.await(() -> records.getAdapter() != null);
		assertEquals(2, records.getAdapter().getCount());
		assertEquals("苏A12345", row(plates, 0));
		assertEquals("", row(plates, 1));

		records.performItemClick(null, 1, 1);
		ViolationDetailActivity detail = open(grouped, ViolationDetailActivity.class);
		TestServer.await(() -> text(detail, R.id.page_text).length() > 0);
		assertTrue(text(detail, R.id.page_text).contains("3201002"));
		assertTrue(text(detail, R.id.page_text).contains("机动车违反规定停放"));
	}

	@Test
	public void networkFailureShowsBadNetAndClosesTheGroupedView() {
		CarBreakResult result = openResults();
		// Points the server property at port 1 on loopback, where nothing normally listens, so the
		// grouped view's request fails.
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		click(result, R.id.violation_group_btn);
		CitySelectActivity grouped = open(result, CitySelectActivity.class);
		// The grouped view is expected to finish by itself after the failure and toast the bad_net
		// string.
		TestServer.await(grouped::isFinishing);
		assertEquals(grouped.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
		TestServer.start();
	}
}
