/*
 * Robolectric tests of the leader mailbox channel and the chain of screens it opens: the
 * department picker (LeaderMailXuanzebumen), writing, login and logout, the user's letter list,
 * the content screen, querying by number and code (LeaderMailChaxun), evaluating a reply, and
 * help. The open helper shows the channel through Channels.show in a new host and stores that host
 * in the field, and next then follows each step by taking the activity the previous screen
 * started, checking its class and building it from that same intent. Where a test needs to see
 * what reached the server, it reads the stub server's "leadermail" data.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.base.column.fragment.Channels;
import com.eldero.android.product.components.interaction.blog.fragment.BlogListFragmentTest;
import com.eldero.android.product.components.interaction.leaderMail.model.DepartmentEntity;
import com.eldero.android.zhjh.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderMailFragmentTest {

	/**
	 * Set by each call to open; next reads the screens this host starts.
	 */
	private FragmentActivity host;

	/** The mailbox channel shown in a new host; with no param its sysid is "1". */
	private LeaderMailFragment open(Class<? extends FragmentActivity> type) {
		// The host is built with the given activity type, which lets a test choose Home to check
		// the menu behaviour.
		LeaderMailFragment f = (LeaderMailFragment) Channels.show(type, "leadermail", "");
		host = f.getActivity();
		return f;
	}

	private LeaderMailFragment open() {
		return open(FragmentActivity.class);
	}

	/** Waits for the screen a starts next, checks its class and builds it. */
	private static <T extends Activity> T next(Activity a, Class<T> type) {
		Intent[] started = new Intent[1];
		// The array lets the lambda store the intent it finds, because getNextStartedActivity
		// removes the intent from the queue and a second call would not return it again.
		TestServer.await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void awaitToast(String text) {
		TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void writePicksADepartmentFirstRefusesAnEmptyBodyAndShowsNumberAndCode() throws Exception {
		StubServer s = TestServer.start();
		// Writing first goes through the picker; position 1 there is expected to be the department
		// with id "11".
		open().writeLayout.performClick();
		LeaderMailXuanzebumen pick = next(host, LeaderMailXuanzebumen.class);
		((ListView) pick.findViewById(R.id.mail_dept_list)).performItemClick(null, 1, 0);
		LeaderMailWrite write = next(pick, LeaderMailWrite.class);
		type(write, R.id.mail_title, "路灯不亮");
		// With only a title typed, sending is refused with a toast saying the title and the body
		// are both required.
		write.findViewById(R.id.mail_send).performClick();
		awaitToast("主题和内容不能为空");

		type(write, R.id.mail_body, "人民路路灯坏了一周。");
		write.findViewById(R.id.mail_send).performClick();
		// The dialog appears only after the server has answered. The letter is the last one in the
		// stub's list, and the dialog must quote its mail number and query code.
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		JSONArray letters = s.data("leadermail").getJSONArray("letters");
		JSONObject sent = letters.getJSONObject(letters.length() - 1);
		assertEquals("11", sent.getString("deptid"));
		assertEquals("路灯不亮", sent.getString("title"));
		String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(shown.contains(sent.getString("mailnumber")) && shown.contains(sent.getString("querycode")));
	}

	@Test
	public void onlyAFirstDepartmentWithoutIdOpensThePicker() {
		TestServer.start();
		LeaderMailFragment f = open();
		f.departments = null;
		// With no department list, writing opens directly.
		f.startWriteOrSelect(0);
		next(host, LeaderMailWrite.class);
		f.departments = new ArrayList<>(Arrays.asList(new DepartmentEntity("21", "区长信箱")));
		// A single department that has an id also goes straight to writing.
		f.startWriteOrSelect(0);
		next(host, LeaderMailWrite.class);
		f.departments = new ArrayList<>(Arrays.asList(new DepartmentEntity("", "市长信箱"),
				new DepartmentEntity("21", "区长信箱")));
		// When the first department's id is empty, the picker opens instead.
		f.startWriteOrSelect(0);
		next(host, LeaderMailXuanzebumen.class);
	}

	@Test
	public void loginRefusesAWrongPasswordAndTheTopButtonThenLogsOut() {
		TestServer.start();
		LeaderMailFragment f = open();
		// While logged out, the top button opens login. A wrong password shows a toast and keeps
		// the screen; the right one finishes it after the server answers.
		f.topSettingBtn.performClick();
		LeaderMailLogin login = next(host, LeaderMailLogin.class);
		type(login, R.id.mail_user, "zhang");
		type(login, R.id.mail_password, "654321");
		login.findViewById(R.id.mail_login_btn).performClick();
		awaitToast("用户名或密码错误");
		assertFalse(login.isFinishing());
		type(login, R.id.mail_password, "123456");
		login.findViewById(R.id.mail_login_btn).performClick();
		TestServer.await(login::isFinishing);

		// Once logged in, the same button asks for confirmation before logging out, and the
		// positive button clears the model's login state.
		f.topSettingBtn.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注销当前用户", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.await(() -> !f.model.isLogin());
	}

	@Test
	public void listShowsTheUsersLettersOpensOneAndGetsBackToIt() {
		TestServer.start();
		// Credentials are stored in the "user" preferences beforehand so the list loads zhang's
		// letters without a login screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("loginId", "zhang").putString("loginPwd", "123456").commit();
		open().listLayout.performClick();
		LeaderMailList list = next(host, LeaderMailList.class);
		TestServer.await(() -> list.mailList.size() == 2);
		ListView rows = (ListView) list.findViewById(R.id.mail_listview);
		rows.performItemClick(null, 2, 0);
		// peekNextStartedActivityForResult leaves the intent queued, so next can still take it and
		// build the content screen.
		ShadowActivity.IntentForResult opened = shadowOf(list).peekNextStartedActivityForResult();
		// Android hands a result back only to a request code of 0 or more
		assertTrue(opened.requestCode >= 0);
		LeaderMailContent content = next(list, LeaderMailContent.class);
		assertEquals("学校门口上下学时段交通拥堵",
				((TextView) content.findViewById(R.id.mail_title_txt)).getText().toString());

		content.findViewById(R.id.top_back_btn).performClick();
		assertTrue(content.isFinishing());
		// The finished content screen's result code and data are handed back to the list by hand;
		// the list is then expected to select the row that was opened.
		shadowOf(list).receiveResult(opened.intent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
		assertEquals(2, rows.getSelectedItemPosition());
	}

	@Test
	public void queryOpensTheLetterForItsNumberAndCodeOnly() {
		TestServer.start();
		open().searchLayout.performClick();
		LeaderMailChaxun query = next(host, LeaderMailChaxun.class);
		// Number "20260001" with code "0000" is refused with a toast; with "4821" the content
		// screen opens, marked as coming from "chaxun", with the reply text.
		type(query, R.id.mail_number, "20260001");
		type(query, R.id.mail_code, "0000");
		query.findViewById(R.id.mail_query_btn).performClick();
		awaitToast("信件编号或查询码错误");
		type(query, R.id.mail_code, "4821");
		query.findViewById(R.id.mail_query_btn).performClick();
		LeaderMailContent content = next(query, LeaderMailContent.class);
		assertEquals("chaxun", content.from);
		assertTrue(((TextView) content.findViewById(R.id.mail_reply_txt)).getText().toString()
				.contains("已安排交警"));
	}

	@Test
	public void evaluatingAReplyToastsAndCloses() throws Exception {
		StubServer s = TestServer.start();
		// The query screen is built directly with a sysid extra of "1", without going through the
		// fragment.
		Intent intent = new Intent().putExtra("sysid", "1");
		LeaderMailChaxun query = Robolectric.buildActivity(LeaderMailChaxun.class, intent).setup().get();
		type(query, R.id.mail_number, "20260001");
		type(query, R.id.mail_code, "4821");
		query.findViewById(R.id.mail_query_btn).performClick();
		LeaderMailContent content = next(query, LeaderMailContent.class);
		content.findViewById(R.id.mail_evaluate_btn).performClick();
		LeaderMailEvaluate evaluate = next(content, LeaderMailEvaluate.class);
		// Choosing the fair option stores "基本满意" on the first letter in the stub data, and the
		// screen finishes with a toast.
		evaluate.findViewById(R.id.mail_fair).performClick();
		evaluate.findViewById(R.id.mail_submit).performClick();
		awaitToast("评价成功");
		assertTrue(evaluate.isFinishing());
		assertEquals("基本满意", s.data("leadermail").getJSONArray("letters").getJSONObject(0).getString("evaluation"));
	}

	@Test
	public void evaluatingALetterWithoutReplyStaysWithTheServersMessage() {
		TestServer.start();
		// Letter "2" has no reply, so the server refuses the evaluation; the test checks that its
		// message is shown and the screen stays open.
		Intent intent = new Intent().putExtra("transactid", "2");
		LeaderMailEvaluate evaluate = Robolectric.buildActivity(LeaderMailEvaluate.class, intent).setup().get();
		evaluate.findViewById(R.id.mail_submit).performClick();
		awaitToast("信件尚未回复，不能评价");
		assertFalse(evaluate.isFinishing());
	}

	@Test
	public void helpOpensAndClosesAndTopLeftLeavesTheMailbox() {
		TestServer.start();
		LeaderMailFragment f = open();
		f.helpLayout.performClick();
		LeaderMailHelp help = next(host, LeaderMailHelp.class);
		help.findViewById(R.id.top_back_btn).performClick();
		assertTrue(help.isFinishing());

		// In a plain host the top-left button finishes the activity.
		f.topBackBtn.performClick();
		assertTrue(host.isFinishing());
		// Calling open again replaces host, so the cast on the next line reads the new Home host.
		open(BlogListFragmentTest.Home.class).topBackBtn.performClick();
		assertTrue(((BlogListFragmentTest.Home) host).menuShown);
	}
}
