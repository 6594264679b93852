/*
 * Hosts RightFragment in a plain FragmentActivity and follows each menu entry into the screen it
 * opens, against the stub server. openMenu starts the server, drops any SinaWeibo account and adds
 * the fragment so its views exist before any tap. restoreLoginType sets AppConfig.LOGIN_TYPE back
 * to 0 after each test, because tests change that static. tap clicks a menu item once the
 * half-second guard has passed and returns the intent it started. open asserts the target class
 * and builds that activity. backToMenu pauses and resumes the host, after which the menu shows the
 * current login state.
 */
package com.eldero.android.product.application.control.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.components.base.favorite.service.FavoriteManager;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeModel;
import com.eldero.android.product.components.base.user.activity.UserCommonLogin;
import com.eldero.android.product.components.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoHelper;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RightFragmentTest {

	private ActivityController<FragmentActivity> host;
	private RightFragment menu;

	@Before
	public void openMenu() {
		TestServer.start();
		ShareSDK.getPlatform(null, SinaWeibo.NAME).removeAccount();
		host = Robolectric.buildActivity(FragmentActivity.class).setup();
		menu = new RightFragment();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
		// The commit alone is asynchronous. Running pending transactions now creates the
		// fragment's view, without which menu.getView() would still be null at the first tap.
		host.get().getSupportFragmentManager().executePendingTransactions();
	}

	@After
	public void restoreLoginType() {
		// LOGIN_TYPE is shared static state that decides which login screen the account entry
		// opens. Leaving it at 1 or 2 would change what later tests get.
		AppConfig.LOGIN_TYPE = 0;
	}

	/** Taps a menu item; the menu ignores a tap within half a second of the previous one. */
	private Intent tap(int id) throws InterruptedException {
		Thread.sleep(510);
		menu.getView().findViewById(id).performClick();
		return shadowOf(host.get()).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void login(UserCommonLogin screen, String name, String password) {
		((EditText) screen.findViewById(R.id.login_name)).setText(name);
		((EditText) screen.findViewById(R.id.login_password)).setText(password);
		screen.findViewById(R.id.login_submit).performClick();
	}

	/** Answers the latest dialog with its positive button (delivered through the main looper). */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void backToMenu() {
		host.pause().resume();
	}

	@Test
	public void loginRefusesAWrongPasswordAndThenShowsTheUser() throws Exception {
		// While nobody is logged in, the name label holds the login prompt "立即登录".
		assertEquals("立即登录", menu.userName.getText().toString());
		UserCommonLogin screen = open(UserCommonLogin.class, tap(R.id.home_right_account));
		login(screen, "zhangsan", "000000");
		// A wrong password is reported by toast, and the login screen stays open for another try.
		TestServer.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());

		login(screen, "zhangsan", "123456");
		TestServer.await(screen::isFinishing);
		// A successful login finishes the screen with RESULT_OK. After the host resumes, the menu
		// shows the user name and UserInfoHelper.needRefresh is false. The avatar becomes a
		// BitmapDrawable once its image has loaded, which is why that check waits.
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		backToMenu();
		assertEquals("zhangsan", menu.userName.getText().toString());
		assertFalse(UserInfoHelper.needRefresh);
		TestServer.await(() -> menu.avatar.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void loginTypePicksTheScreenAndEachScreenLogsIn() throws Exception {
		// LOGIN_TYPE 1 makes the account entry open the phone login. In the stub data, 13800000002
		// with 654321 logs in as lisi.
		AppConfig.LOGIN_TYPE = 1;
		UserPhoneLogin phone = open(UserPhoneLogin.class, tap(R.id.home_right_account));
		login(phone, "13800000002", "654321");
		TestServer.await(phone::isFinishing);
		backToMenu();
		assertEquals("lisi", menu.userName.getText().toString());
		// While logged in, the account entry asks whether to log out. confirm answers yes, so the
		// social login below starts from a logged-out state.
		tap(R.id.home_right_account);
		confirm();

		// LOGIN_TYPE 2 opens the social login with the name and password form hidden. The Sina
		// button authorizes, and the menu then shows the platform's user name.
		AppConfig.LOGIN_TYPE = 2;
		UserSocialLogin social = open(UserSocialLogin.class, tap(R.id.home_right_account));
		assertEquals(View.GONE, social.findViewById(R.id.login_form).getVisibility());
		social.findViewById(R.id.login_sina).performClick();
		TestServer.await(social::isFinishing);
		backToMenu();
		assertEquals("user_SinaWeibo", menu.userName.getText().toString());
		// Logging out of a social account gives up the platform's authorization too.
		tap(R.id.home_right_account);
		confirm();
		assertFalse(ShareSDK.getPlatform(null, SinaWeibo.NAME).isValid());
	}

	@Test
	public void subscriptionsGoThroughLoginAndLogoutClearsThemWithTheUser() throws Exception {
		// While logged out, the subscribe entry leads to the login screen and carries the screen
		// it wanted in the tragetName extra. After a successful login, the login screen starts
		// that screen itself.
		Intent toLogin = tap(R.id.home_right_subscribe);
		assertEquals(SubscribeMyListActivity.class.getName(), toLogin.getStringExtra("tragetName"));
		UserCommonLogin screen = open(UserCommonLogin.class, toLogin);
		login(screen, "zhangsan", "123456");
		TestServer.await(screen::isFinishing);
		SubscribeMyListActivity list = open(SubscribeMyListActivity.class,
				shadowOf(screen).getNextStartedActivity());
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		// The stub user zhangsan has two subscriptions, the first being "本地新闻".
		TestServer.await(() -> rows.getAdapter().getCount() == 2);
		assertEquals("本地新闻", rows.getAdapter().getItem(0));

		backToMenu();
		// Once logged in, the same entry opens the subscription list directly, with no login step.
		assertEquals(SubscribeMyListActivity.class.getName(),
				tap(R.id.home_right_subscribe).getComponent().getClassName());

		tap(R.id.home_right_account);
		assertEquals("是否退出登录？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		confirm();
		assertEquals("立即登录", menu.userName.getText().toString());
		// Logging out removes the stored user and the saved subscriptions, so neither carries over
		// to the next user.
		assertNull(new UserInfoHelper(list, null).getUserInfo());
		assertTrue(new SubscribeModel(list, null).getSubscriptions().isEmpty());
	}

	@Test
	public void searchFindsItemsByKeywordAndMessagesListTheServers() throws Exception {
		Intent search = tap(R.id.home_right_search);
		// The search entry opens WrapFragmentActivity with type 8. The messages entry uses type 7,
		// and webPageExtraShowsThatPage uses type 9 for a web page.
		assertEquals(8, search.getIntExtra("type", 0));
		WrapFragmentActivity screen = open(WrapFragmentActivity.class, search);
		EditText keyword = (EditText) screen.findViewById(R.id.search_keyword);
		ListView rows = (ListView) screen.findViewById(R.id.list_view);
		keyword.setText("公园");
		screen.findViewById(R.id.search_btn).performClick();
		// The keyword "公园" matches two stub items. A keyword with no match empties the adapter and
		// makes list_empty visible.
		TestServer.await(() -> rows.getAdapter().getCount() == 2);
		assertEquals("市区新建三座公园本月开放", ((InfoListEntity) rows.getAdapter().getItem(0)).getInfotitle());
		keyword.setText("火星");
		screen.findViewById(R.id.search_btn).performClick();
		TestServer.await(() -> rows.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.list_empty).getVisibility());

		Intent messages = tap(R.id.home_right_message);
		assertEquals(7, messages.getIntExtra("type", 0));
		ListView list = (ListView) open(WrapFragmentActivity.class, messages).findViewById(R.id.list_view);
		TestServer.await(() -> list.getAdapter().getCount() == 3);
		// Message rows come back as maps, read here by the key title.
		assertEquals("欢迎使用", ((Map<?, ?>) list.getAdapter().getItem(0)).get("title"));
	}

	@Test
	public void webPageExtraShowsThatPage() {
		Bundle args = new Bundle();
		args.putString("hudongurl", "http://127.0.0.1/page.html");
		args.putString("title", "原文");
		// The web-page screen takes its URL from the hudongurl key inside the bundle extra. The
		// WebView shadow records the URL it was given without fetching it.
		Intent intent = new Intent(host.get(), WrapFragmentActivity.class).putExtra("type", 9)
				.putExtra("bundle", args);
		WebView web = (WebView) open(WrapFragmentActivity.class, intent).findViewById(R.id.web_webview);
		assertEquals("http://127.0.0.1/page.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void favoritesListWhatWasFavoritedAndOpenTheItem() throws Exception {
		ActivityController<FavoriteListActivity> favorites = Robolectric.buildActivity(
				FavoriteListActivity.class, tap(R.id.home_right_myfavor)).setup();
		ListView rows = (ListView) favorites.get().findViewById(R.id.list_view);
		// With no favorites stored, the adapter is empty and the empty view is shown.
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(View.VISIBLE, favorites.get().findViewById(R.id.list_empty).getVisibility());

		InfoListEntity item = new InfoListEntity();
		item.setInfoId("9001");
		item.setInfotitle("市区新建三座公园本月开放");
		item.setUrl("http://127.0.0.1/9001");
		// The item is stored through FavoriteManager while the list is already open. Pausing and
		// resuming the screen reloads the list, so it then shows 1 row.
		new FavoriteManager(favorites.get(), null).add(item);
		favorites.pause().resume();
		assertEquals(1, rows.getAdapter().getCount());
		rows.performItemClick(null, 0, 0);
		Intent opened = shadowOf(favorites.get()).getNextStartedActivity();
		// Tapping the row starts the detail screen with the whole entity as a Serializable extra
		// under infoListEntity, and its id is still 9001.
		assertEquals("9001", ((InfoListEntity) opened.getSerializableExtra("infoListEntity")).getInfoId());
	}
}
