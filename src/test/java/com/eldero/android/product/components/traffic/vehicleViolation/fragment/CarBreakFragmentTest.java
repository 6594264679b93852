package com.eldero.android.product.components.traffic.vehicleViolation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.IndexFrameFragmentFactory;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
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

	private ActivityController<FragmentActivity> controller;
	private FragmentActivity host;

	@Before
	public void openViolationChannel() {
		TestServer.start();
		controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		host = controller.get();
		IndexFrameEntity channel = new IndexFrameEntity();
		channel.setType("violation");
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
				new IndexFrameFragmentFactory(host, null).createFragment(channel)).commit();
		host.getSupportFragmentManager().executePendingTransactions();
	}

	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** Saves the stub server's Nanjing car (the first city and class), after an empty plate is refused. */
	private void addCar() {
		host.findViewById(R.id.linearLayout_add).performClick();
		CarInfomation form = open(host, CarInfomation.class);
		type(form, R.id.violation_frame, "F654321");
		type(form, R.id.violation_engine, "E123456");
		form.findViewById(R.id.violation_save).performClick();
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		type(form, R.id.violation_plate, "12345");
		form.findViewById(R.id.violation_save).performClick();
		assertTrue(form.isFinishing());
		controller.pause().resume();
	}

	private CarBreakResult openResults() {
		addCar();
		host.findViewById(R.id.linearLayout).performClick();
		CarBreakResult result = open(host, CarBreakResult.class);
		ListView list = (ListView) result.findViewById(R.id.e_list);
		TestServer.await(() -> list.getAdapter() != null);
		return result;
	}

	@Test
	public void addedCarShowsOnTheCardWithNoViolations() {
		assertEquals(View.GONE, host.findViewById(R.id.linearLayout).getVisibility());
		addCar();
		assertEquals(View.VISIBLE, host.findViewById(R.id.linearLayout).getVisibility());
		assertEquals("苏A12345", text(host, R.id.chepaihao));
		assertEquals("违章次数: 0 次", text(host, R.id.weizhang_number));
	}

	@Test
	public void cardListsTheCarsViolationsAndThenShowsTheirCount() {
		CarBreakResult result = openResults();
		assertEquals("苏A12345", text(result, R.id.top_title_txt));
		ListView list = (ListView) result.findViewById(R.id.e_list);
		assertEquals(2, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list);
		assertTrue(row.getText().toString().contains("中山路与汉中路交叉口"));
		controller.pause().resume();
		assertEquals("违章次数: 2 次", text(host, R.id.weizhang_number));
	}

	@Test
	public void groupedViewListsRecordsUnderTheirPlateAndARecordOpensItsDetail() {
		CarBreakResult result = openResults();
		result.findViewById(R.id.violation_group_btn).performClick();
		CitySelectActivity grouped = open(result, CitySelectActivity.class);
		ListView plates = (ListView) grouped.findViewById(R.id.violation_group_list);
		ListView records = (ListView) grouped.findViewById(R.id.violation_record_list);
		TestServer.await(() -> records.getAdapter() != null);
		assertEquals(2, records.getAdapter().getCount());
		assertEquals("苏A12345", ((TextView) plates.getAdapter().getView(0, null, plates)).getText().toString());
		assertEquals("", ((TextView) plates.getAdapter().getView(1, null, plates)).getText().toString());

		records.performItemClick(null, 1, 1);
		ViolationDetailActivity detail = open(grouped, ViolationDetailActivity.class);
		TestServer.await(() -> text(detail, R.id.e_page_text).length() > 0);
		assertTrue(text(detail, R.id.e_page_text).contains("3201002"));
		assertTrue(text(detail, R.id.e_page_text).contains("机动车违反规定停放"));
	}

	@Test
	public void networkFailureShowsBadNetAndClosesTheGroupedView() {
		CarBreakResult result = openResults();
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		result.findViewById(R.id.violation_group_btn).performClick();
		CitySelectActivity grouped = open(result, CitySelectActivity.class);
		TestServer.await(grouped::isFinishing);
		assertEquals(grouped.getString(R.string.bad_net), ShadowToast.getTextOfLatestToast());
		TestServer.start();
	}
}
