/*
 * Covers the splash screen's routing and the help guide's exit rules. launch builds
 * SplashActivity, lets 2 seconds of looper time pass, and returns the intent it started. Along the
 * way it checks that TrafficManager.instance is set while the splash lives and cleared once it is
 * destroyed. guide opens the 5-page guide with a given from extra, jumps to the last page and
 * simulates a drag that ends without moving, which must finish the guide.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.traffic.service.TrafficManager;
import com.eldero.android.product.util.SharedPrefsUtil;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private Intent launch() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		assertNotNull(TrafficManager.instance);
		// 2000 ms of looper time lets the splash's delayed step run, so by the next assertion the
		// activity is finishing and its next start is queued.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertTrue(controller.get().isFinishing());
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		// Destroying the splash is what sets TrafficManager.instance back to null, as the
		// following assertion requires.
		controller.destroy();
		assertNull(TrafficManager.instance);
		return next;
	}

	@Test
	public void firstLaunchShowsTheGuideAndLaterLaunchesTheHomeScreen() {
		TestServer.start();
		assertEquals(HelpGuidActivity.class.getName(), launch().getComponent().getClassName());
		// With first stored as false, the same launch goes to HomeSlideActivity instead of the
		// guide.
		SharedPrefsUtil.put(RuntimeEnvironment.getApplication(), "first", false);
		assertEquals(HomeSlideActivity.class.getName(), launch().getComponent().getClassName());
		// the update check found no newer version and said nothing
		TestServer.await(() -> true);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void theSplashWaitsUntilTheUpdateOfferIsAnswered() throws Exception {
		// versionCode 2 makes the update check offer a newer version.
		TestServer.start().data("update").put("versionCode", 2);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The splash stays open past its 2-second delay while the offer is unanswered. Pressing
		// the negative button lets it finish and go on to the guide.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertTrue(!splash.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(splash.isFinishing());
		assertEquals(HelpGuidActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	private HelpGuidActivity guide(String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpGuidActivity.class);
		intent.putExtra("from", from);
		HelpGuidActivity guide = Robolectric.buildActivity(HelpGuidActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
		assertEquals(5, pager.getAdapter().getCount());
		// Passing false skips the smooth scroll, so the pager sits on the last page, index 4, at
		// once.
		pager.setCurrentItem(4, false);
		// a swipe that doesn't move the last page
		guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
		guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertTrue(guide.isFinishing());
		return guide;
	}

	@Test
	public void swipingPastTheLastPageEndsTheGuide() {
		HelpGuidActivity guide = guide(null);
		assertEquals(HomeSlideActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Ending the guide from a launch stores first as false, which is what routes later
		// launches straight home.
		assertEquals(false, SharedPrefsUtil.get(guide, "first", true));
	}

	@Test
	public void theGuideOpenedFromSettingsOnlyCloses() {
		HelpGuidActivity guide = guide("setting");
		assertNull(shadowOf(guide).getNextStartedActivity());
		// Opened from settings, the guide does not write first as false, so reading it with
		// default true still returns true.
		assertEquals(true, SharedPrefsUtil.get(guide, "first", true));
	}

	@Test
	public void aSwipeThatMovesAPageDoesNotEndTheGuide() {
		HelpGuidActivity guide = Robolectric.buildActivity(HelpGuidActivity.class).setup().get();
		((ViewPager) guide.findViewById(R.id.guidePages)).setCurrentItem(4, false);
		// A scroll report with offset 0.5 between the states counts as a page move, so reaching
		// IDLE does not end the guide.
		guide.onPageScrolled(3, 0.5f, 240);
		guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertTrue(!guide.isFinishing());
	}
}
