/*
 * Exercises the picture screen in two modes. In gallery mode it gets image URLs as the "pic_imgs"
 * argument. In article mode it is opened through WrapFragmentActivity.itemIntent for a picture
 * item, whose title, text, images and comment count come from the stub server. The tests cover the
 * page counter, saving the shown picture and toggling the bars by tapping. They also cover
 * comments, sharing, the original-text page, favorites, and closing. Closing shows the menu when
 * hosted in Home and finishes with a result in WrapFragmentActivity. openItem builds and sets up
 * such an item screen without waiting for it to load.
 */
package com.eldero.android.product.components.base.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.fragment.Channels;
import com.eldero.android.product.components.base.favorite.service.FavoriteManager;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.interaction.comment.activity.CommentListActivity;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PictureFragmentTest {

	public static class Home extends Channels.Frame {
		/**
		 * Set by showMenu in place of showing a menu, so a test can see the call.
		 */
		boolean menuShown;

		@Override
		public void showMenu() {
			menuShown = true;
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ActivityController<WrapFragmentActivity> openItem(String titleId, String resourceId) {
		InfoListEntity item = new InfoListEntity();
		item.setInfoId(titleId);
		item.setResourceId(resourceId);
		item.setInfoType("picture");
		Intent intent = WrapFragmentActivity.itemIntent(RuntimeEnvironment.getApplication(), item);
		return Robolectric.buildActivity(WrapFragmentActivity.class, intent).setup();
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
		// Advances the main looper by 500 ms so work the tap posts with a delay has run before the
		// bars are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void galleryModeSwipesCountsDownloadsTheShownPictureAndATapTogglesTheBars() {
		StubServer s = TestServer.start();
		Bundle args = new Bundle();
		args.putStringArrayList("pic_imgs", new ArrayList<String>(Arrays.asList(
				s.url() + "img/a.png", s.url() + "img/b.png", s.url() + "img/c.png")));
		PictureFragment fragment = new PictureFragment();
		fragment.setArguments(args);
		FragmentActivity a = Robolectric.setupActivity(FragmentActivity.class);
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		a.getSupportFragmentManager().executePendingTransactions();
		// The counter reads position plus one over the count: "1/3" for the first of three.
		assertEquals("1/3", text(a, R.id.picture_count));
		// Gallery mode hides the share button, which article mode uses below.
		assertEquals(View.GONE, a.findViewById(R.id.picture_share).getVisibility());

		ViewPager pager = (ViewPager) a.findViewById(R.id.picture_viewPager);
		pager.setCurrentItem(1);
		TestServer.await(() -> "2/3".equals(text(a, R.id.picture_count)));

		// The shown picture, b.png, is saved under ROOT_PATH/download with a name
		// FileUtils.toFileName makes from its URL, plus ".png". The toast names that path.
		a.findViewById(R.id.picture_down).performClick();
		File saved = new File(AppConstants.ROOT_PATH + "download/"
				+ FileUtils.toFileName(s.url() + "img/b.png") + ".png");
		TestServer.await(() -> ("图片已保存到 " + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(saved.length() > 0);

		// The first tap hides both bars and the second brings them back.
		tap(pager);
		assertEquals(View.GONE, a.findViewById(R.id.picture_bottom).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.picture_top).getVisibility());
		tap(pager);
		assertEquals(View.VISIBLE, a.findViewById(R.id.picture_bottom).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.picture_top).getVisibility());
	}

	@Test
	public void articleModeLoadsAndCommentsShareAndOriginalTextWork() throws Exception {
		StubServer s = TestServer.start();
		ActivityController<WrapFragmentActivity> c = openItem("400", "400");
		WrapFragmentActivity a = c.get();
		TestServer.await(() -> "城市风光".equals(text(a, R.id.picture_title)));
		assertEquals("1/3", text(a, R.id.picture_count));
		assertTrue(text(a, R.id.picture_text).startsWith("俯瞰城市新区"));
		// The comment count comes from the server separately from the title, so it gets its own
		// wait.
		TestServer.await(() -> "1".equals(text(a, R.id.comment_num_txt)));

		a.findViewById(R.id.picture_comment).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("ctype"));
		// ctype "1" is what the comment button puts in the intent. The comment list opens with 1
		// comment, and sending "好看" makes 2. The newest is first and ends with the typed text.
		CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class, intent)
				.setup().get();
		ListView list = (ListView) comments.findViewById(R.id.comment_listview);
		TestServer.await(() -> list.getAdapter().getCount() == 1);
		((EditText) comments.findViewById(R.id.comment_input)).setText("好看");
		comments.findViewById(R.id.comment_send).performClick();
		TestServer.await(() -> list.getAdapter().getCount() == 2);
		assertTrue(((String) list.getAdapter().getItem(0)).endsWith("\n好看"));
		// Pausing and resuming the picture screen reloads its comment count, now 2.
		c.pause().resume();
		TestServer.await(() -> "2".equals(text(a, R.id.comment_num_txt)));

		String url = s.url() + "picture/detail?titleid=400";
		a.findViewById(R.id.picture_share).performClick();
		// The shared intent sits inside a chooser, so the actual send intent is its EXTRA_INTENT.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		// A long text is cut so the whole share is 140 characters. It is the text's start, then
		// "...", then the detail page URL.
		assertEquals(140, shared.length());
		assertTrue(shared.startsWith("俯瞰城市新区") && shared.endsWith("..." + url));
		// Sharing also writes an image file under SHARE_PATH, which must end up non-empty.
		TestServer.await(() -> new File(AppConstants.SHARE_PATH + "coolImage/4000.png").length() > 0);

		a.findViewById(R.id.picture_oritext).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		// The original-text button starts a web screen with type 9, and the page URL is under
		// "hudongurl" in the "bundle" extra. The test fetches that URL and checks the HTML the
		// stub returns.
		assertEquals(9, web.getIntExtra("type", 0));
		URLConnection page = new URL(web.getBundleExtra("bundle").getString("hudongurl")).openConnection();
		assertEquals("text/html; charset=UTF-8", page.getContentType());
		assertEquals("<html><body><h3>城市风光</h3></body></html>", new String(page.getInputStream().readAllBytes(), "UTF-8"));
	}

	@Test
	public void favoriteTogglesItsMessageButtonAndStoredFavorite() {
		TestServer.start();
		WrapFragmentActivity a = openItem("401", "101").get();
		View collect = a.findViewById(R.id.picture_collect);
		// A separate FavoriteManager reads what is stored, so the checks cover storage, not just
		// the button.
		FavoriteManager favorites = new FavoriteManager(a, null);

		collect.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The button's background fill switches between two colors as the item is favorited and
		// unfavorited.
		assertEquals(0xffe07b1f, ((GradientDrawable) collect.getBackground()).getColor().getDefaultColor());
		assertEquals("401", favorites.getFavorites().get(0).getInfoId());

		collect.performClick();
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals(0xff5a6b7c, ((GradientDrawable) collect.getBackground()).getColor().getDefaultColor());
		assertTrue(favorites.getFavorites().isEmpty());

		// The same picture shown as a home channel also stores a favorite, carrying the title
		// loaded from the server.
		Fragment picture = Channels.show(Home.class, "picture", "400");
		TestServer.await(() -> "城市风光".equals(text(picture.getActivity(), R.id.picture_title)));
		picture.getView().findViewById(R.id.picture_collect).performClick();
		assertEquals("城市风光", favorites.getFavorites().get(0).getInfotitle());
	}

	@Test
	public void aShortTextIsSharedWholeAndAMissingOriginalIsSaid() {
		TestServer.start();
		WrapFragmentActivity a = openItem("401", "101").get();
		TestServer.await(() -> "春日花展".equals(text(a, R.id.picture_title)));
		a.findViewById(R.id.picture_share).performClick();
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// A short text is shared unchanged, with no "..." and no URL.
		assertEquals("花展今日开幕。", send.getStringExtra(Intent.EXTRA_TEXT));

		a.findViewById(R.id.picture_oritext).performClick();
		// An item without an original-text URL shows a toast instead of starting a screen.
		assertEquals("该文章暂无原文", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closingReturnsToTheMenuAtHomeAndFinishesWithResult44Elsewhere() {
		TestServer.start();
		Fragment picture = Channels.show(Home.class, "picture", "400");
		// In Home the back button calls showMenu.
		picture.getView().findViewById(R.id.picture_back).performClick();
		assertTrue(((Home) picture.getActivity()).menuShown);

		WrapFragmentActivity a = openItem("401", "101").get();
		// In WrapFragmentActivity, back finishes with result code 44. The result carries "readok"
		// and the item as listEntity, which list screens use to mark the row read.
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertEquals(44, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals("readok", result.getStringExtra("result"));
		assertEquals("401", ((InfoListEntity) result.getSerializableExtra("listEntity")).getInfoId());
	}
}
