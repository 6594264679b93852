/*
 * Robolectric tests of the report channel as IndexFrameFragmentFactory builds it from an
 * IndexFrameEntity of type "report" with resource "700". openChannel waits for the list to have
 * rows. openForm presses the top submit button and builds ReportSendActivity from the intent that
 * starts, and submit comes from ReportSendActivityTest. The tests read rows from the adapter as
 * strings, check the form's category tabs, walk through validation, the picture result and a
 * successful send, and then pause and resume the host so the list reloads with the new report
 * first.
 */
package com.eldero.android.product.components.interaction.report.fragment;

import static org.junit.Assert.assertEquals;
import static com.eldero.android.product.components.interaction.report.activity.ReportSendActivityTest.submit;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.IndexFrameFragmentFactory;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.interaction.report.activity.ReportSendActivity;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportListFragmentTest {

	/**
	 * The controller is kept instead of the activity so the test can pause and resume it, which
	 * makes the list reload.
	 */
	private ActivityController<FragmentActivity> host;

	private ListView openChannel() {
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		IndexFrameEntity channel = new IndexFrameEntity();
		channel.setType("report");
		channel.setResourceId("700");
		channel.setName("报料");
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
				new IndexFrameFragmentFactory(host.get(), null).createFragment(channel)).commit();
		host.get().getSupportFragmentManager().executePendingTransactions();
		ListView list = (ListView) host.get().findViewById(R.id.report_listview);
		// Rows come from the stub server in the background, so the list is polled until the
		// adapter has entries.
		TestServer.await(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private ReportSendActivity openForm() {
		host.get().findViewById(R.id.top_submit_btn).performClick();
		Intent[] started = new Intent[1];
		TestServer.await(() -> (started[0] = shadowOf(host.get()).getNextStartedActivity()) != null);
		return Robolectric.buildActivity(ReportSendActivity.class, started[0]).setup().get();
	}

	@Test
	public void listsReportsAndItsButtonOpensTheFormWithOneTabPerCategory() {
		TestServer.start();
		ListView list = openChannel();
		assertEquals(2, list.getAdapter().getCount());
		// A row is its category in 【】 followed by the report text; the first row is the report
		// with infoid "2".
		assertEquals("【民生】小区门口路灯不亮已有一周。", list.getAdapter().getItem(0));

		RadioGroup tabs = (RadioGroup) openForm().findViewById(R.id.rg_tab);
		// The stub's categories give 3 tabs, and the second of them is "交通".
		assertEquals(3, tabs.getChildCount());
		assertEquals("交通", ((RadioButton) tabs.getChildAt(1)).getText().toString());

		// Position 1 is the report with infoid "1"; its detail intent carries that id along with
		// the channel's resource id.
		list.performItemClick(list, 1, 1);
		Intent detail = shadowOf(host.get()).getNextStartedActivity();
		assertEquals("1", detail.getStringExtra("infoid"));
		assertEquals("700", detail.getStringExtra("resourceid"));
	}

	@Test
	public void sendingUploadsTextCategoryAndPictureAndTheListShowsItFirst() throws Exception {
		StubServer s = TestServer.start();
		ListView list = openChannel();
		ReportSendActivity form = openForm();
		submit(form);
		// openForm leaves the text empty, so this first submit is refused at once and the toast
		// can be checked without waiting.
		assertEquals("没有任何报料内容", ShadowToast.getTextOfLatestToast());

		((RadioGroup) form.findViewById(R.id.rg_tab)).check(1);
		((EditText) form.findViewById(R.id.revelation_text)).setText("桥下积水严重");
		((CheckBox) form.findViewById(R.id.cb)).setChecked(true);
		EditText contact = (EditText) form.findViewById(R.id.fact_revelation_deit);
		// 31 characters are refused as too long, while the 11-digit number that replaces them is
		// accepted.
		contact.setText("1234567890123456789012345678901");
		submit(form);
		assertEquals("联系方式过长请重新输入", ShadowToast.getTextOfLatestToast());
		contact.setText("13800000000");

		File picture = File.createTempFile("report", ".jpg");
		new FileOutputStream(picture).close();
		form.findViewById(R.id.revelation_up_img).performClick();
		form.findViewById(R.id.pic_open_location).performClick();
		// The gallery request is answered with the new file, which the server must receive under
		// the same name.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
				ReportSendActivity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		submit(form);
		TestServer.await(() -> form.isFinishing());
		assertEquals("报料成功，请等待审核", ShadowToast.getTextOfLatestToast());

		JSONArray reports = s.data("reports").getJSONArray("reports");
		JSONObject sent = reports.getJSONObject(reports.length() - 1);
		assertEquals("2", sent.getString("sortid"));
		assertEquals("13800000000", sent.getString("contact"));
		assertEquals(picture.getName(), sent.getJSONArray("files").getJSONObject(0).getString("name"));

		// Pausing and resuming the host reloads the list: 3 rows, with the new report at the top.
		host.pause().resume();
		TestServer.await(() -> list.getAdapter().getCount() == 3);
		assertEquals("【交通】桥下积水严重", list.getAdapter().getItem(0));
	}
}
