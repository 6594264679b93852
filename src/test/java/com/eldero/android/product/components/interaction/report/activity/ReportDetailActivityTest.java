/*
 * Robolectric tests of the report detail screen, built with the infoid and resourceid "700" extras
 * the report list passes. The open helper waits until the time field has text, which marks the
 * detail as loaded. The tests then compare the content, the times formatted by
 * DateUtil.formatTime, the reply text or its placeholder, and a comment posted from a dialog.
 */
package com.eldero.android.product.components.interaction.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.platform.util.DateUtil;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {

	/** A report's detail as a row of the report list opens it. */
	private static ReportDetailActivity open(String infoId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class);
		intent.putExtra("infoid", infoId);
		intent.putExtra("resourceid", "700");
		ReportDetailActivity a = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
		// The time field stays empty until the detail has loaded, so non-empty text signals that
		// the other fields are filled too.
		TestServer.await(() -> text(a, R.id.report_detail_time).length() > 0);
		return a;
	}

	private static String text(ReportDetailActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void anUnansweredReportShowsItsTextTimeNoReplyAndAPostedComment() {
		TestServer.start();
		ReportDetailActivity a = open("2");
		assertEquals("小区门口路灯不亮已有一周。", text(a, R.id.report_detail_content));
		assertEquals(DateUtil.formatTime(1700100000000L), text(a, R.id.report_detail_time));
		assertEquals("暂无回复", text(a, R.id.report_detail_reply));
		// With no reply, the reply time is left blank instead of being formatted.
		assertEquals("", text(a, R.id.report_detail_reply_time));

		ListView comments = (ListView) a.findViewById(R.id.report_detail_comments);
		a.findViewById(R.id.report_detail_comment).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0))
				.setText("已经修好了");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Posting is asynchronous, so the test waits for the single comment row; the row must end
		// with a line break followed by the typed text.
		TestServer.await(() -> comments.getAdapter().getCount() == 1);
		assertTrue(((String) comments.getAdapter().getItem(0)).endsWith("\n已经修好了"));
	}

	@Test
	public void anAnsweredReportShowsTheReplyAndItsTime() {
		TestServer.start();
		ReportDetailActivity a = open("1");
		assertEquals("已通知交管部门处理，感谢您的报料。", text(a, R.id.report_detail_reply));
		assertEquals(DateUtil.formatTime(1700003600000L), text(a, R.id.report_detail_reply_time));
		assertEquals(DateUtil.formatTime(1699990000000L), text(a, R.id.report_detail_time));
	}
}
