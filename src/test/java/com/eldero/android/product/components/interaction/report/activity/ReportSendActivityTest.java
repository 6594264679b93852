/*
 * Robolectric tests of ReportSendActivity, the form for sending a report. Categories reach the
 * form as a serializable list inside a bundle. open fills in the text so the form is not empty,
 * attachPicture answers the gallery request with a new file, and submit waits out the click guard
 * before pressing send. filesOfLastReport counts the files on the newest report in the stub
 * server's "reports" data. Together these check that deleting a picture re-enables video and keeps
 * it out of a retry after a network failure, that three pictures are all sent, and that a report
 * the server refuses leaves the form open.
 */
package com.eldero.android.product.components.interaction.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.interaction.report.common.ReportFlags;
import com.eldero.android.product.components.interaction.report.logic.ReportSortItem;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportSendActivityTest {

	/** The form as the report list opens it, with the given categories. */
	private static ReportSendActivity open(ReportSortItem... sorts) {
		Bundle bundle = new Bundle();
		// The list is wrapped in an ArrayList so it can go in as a Serializable; the "sortList"
		// and "tragetBundle" keys must match the names the activity reads, spelled as they stand.
		bundle.putSerializable("sortList", new ArrayList<ReportSortItem>(Arrays.asList(sorts)));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportSendActivity.class);
		intent.putExtra("tragetBundle", bundle);
		ReportSendActivity form = Robolectric.buildActivity(ReportSendActivity.class, intent).setup().get();
		((EditText) form.findViewById(R.id.revelation_text)).setText("井盖缺失");
		return form;
	}

	/** Waits out the fast-click guard, then sends the form. */
	public static void submit(ReportSendActivity form) throws InterruptedException {
		// Per the doc comment, a click within the guard's interval would be ignored, so each
		// submit first sleeps 600 ms.
		Thread.sleep(600);
		form.findViewById(R.id.top_submit_btn).performClick();
	}

	/** Picks a new picture file from the gallery option. */
	private static void attachPicture(ReportSendActivity form) throws Exception {
		File picture = File.createTempFile("report", ".jpg");
		// An empty file is enough: the form only needs a file URI to attach.
		new FileOutputStream(picture).close();
		form.findViewById(R.id.revelation_up_img).performClick();
		form.findViewById(R.id.pic_open_location).performClick();
		// The gallery request is answered with RESULT_OK and the file's URI, as a picker would
		// answer it.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
				ReportSendActivity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
	}

	private static int filesOfLastReport(StubServer s) throws Exception {
		JSONArray reports = s.data("reports").getJSONArray("reports");
		return reports.getJSONObject(reports.length() - 1).getJSONArray("files").length();
	}

	@Test
	public void aDeletedPictureEnablesVideoAgainAndIsNotSentOnRetry() throws Exception {
		StubServer s = TestServer.start();
		ReportSendActivity form = open(new ReportSortItem("1", "社会"));
		attachPicture(form);
		// While a picture is attached, the video button is not clickable.
		assertFalse(form.findViewById(R.id.revelation_up_video).isClickable());

		// An unreachable address makes the send fail with the network toast while the form stays
		// open; the stub's URL is then restored for the retry.
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		submit(form);
		TestServer.await(() -> "网络不给力，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		System.setProperty("zhjh.server", s.url());

		form.findViewById(R.id.img).performLongClick();
		// Confirming the long-click dialog deletes the picture; idling the main looper runs the UI
		// updates it posts before the checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(form.findViewById(R.id.revelation_up_video).isClickable());
		assertEquals(View.GONE, form.findViewById(R.id.img).getVisibility());
		submit(form);
		TestServer.await(() -> form.isFinishing());
		// The retry must send none of the deleted picture.
		assertEquals(0, filesOfLastReport(s));
	}

	@Test
	public void threePicturesAreAllSent() throws Exception {
		StubServer s = TestServer.start();
		ReportSendActivity form = open(new ReportSortItem("1", "社会"));
		for (int i = 0; i < 3; i++) {
			attachPicture(form);
		}
		submit(form);
		TestServer.await(() -> form.isFinishing());
		assertEquals(3, filesOfLastReport(s));
	}

	@Test
	public void aRefusedReportShowsTheServersMessageAndStays() throws Exception {
		TestServer.start();
		// The flag is cleared first, so finding it still false shows that a refused report does
		// not ask the list to refresh.
		ReportFlags.refreshNeeded = false;
		// Category "9" is refused by the stub with the "报料分类不存在" message.
		ReportSendActivity form = open(new ReportSortItem("9", "已撤销的分类"));
		submit(form);
		TestServer.await(() -> "报料分类不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertFalse(ReportFlags.refreshNeeded);
	}
}
