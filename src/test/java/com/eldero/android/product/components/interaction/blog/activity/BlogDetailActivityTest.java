/*
 * Robolectric tests of the blog post screen, reached the way a user reaches it: a row of the blog
 * channel list, built through BlogListFragmentTest.open against the stub server, is clicked, and
 * the intent that click starts builds BlogDetailActivity. Each test starts TestServer before
 * opening a post. The tests then read the HTML last loaded into the web view, the font dialog and
 * the "font_pos" value in the "jmport" preferences, and the send intent wrapped inside the share
 * chooser. They also check the picture file written to the activity's image directory and that the
 * back button finishes the screen.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.eldero.android.TestServer;
import com.eldero.android.platform.util.FileUtils;
import com.eldero.android.product.components.interaction.blog.fragment.BlogListFragmentTest;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.zhjh.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BlogDetailActivityTest {

	/** Taps row (from 0) of the blog channel's list and opens the post it starts. */
	private static BlogDetailActivity openPost(int row) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ListView list = (ListView) BlogListFragmentTest.open(host, "500", "1").getView()
				.findViewById(R.id.micro_listview);
		// The click goes to position row + 1, so the wait needs more than row + 2 entries; for row
		// 2 that means at least 5 entries before position 3 is clicked.
		TestServer.await(() -> list.getAdapter().getCount() > row + 2);
		list.performItemClick(null, row + 1, 0);
		// The intent the list started is reused as is, so the detail screen gets exactly the
		// extras the list put in it.
		Intent intent = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(BlogDetailActivity.class, intent).setup().get();
	}

	private static String page(BlogDetailActivity a) {
		// Every font change loads the page again, so the last load through the shadow always holds
		// the size currently shown.
		return shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
	}

	/** Waits for the post's picture under the name the share uses. */
	private static void awaitSavedPicture(BlogDetailActivity a) {
		// The picture is fetched in the background, so the test polls until the file named from
		// the picture URL plus ".png" exists and is not empty.
		File saved = new File(a.imageDir, FileUtils.toFileName(a.blogEntity.getWeibopic()) + ".png");
		TestServer.await(() -> saved.length() > 0);
	}

	@Test
	public void opensAtTheSavedSizeAndTheFontDialogChangesAndKeepsIt() {
		TestServer.start();
		Context app = org.robolectric.RuntimeEnvironment.getApplication();
		// Position 0 is stored before opening so the page starts at 20px; in the dialog, item 2
		// gives 14px.
		app.getSharedPreferences("jmport", Context.MODE_PRIVATE).edit().putInt("font_pos", 0).commit();
		BlogDetailActivity a = openPost(0);
		assertTrue(page(a).contains("size: 20px"));
		assertTrue(page(a).contains("市民热线本月受理诉求"));

		a.fontButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(2);
		assertTrue(page(a).contains("size: 14px"));
		assertFalse(page(a).contains("size: 20px"));
		assertFalse(dialog.isShowing());
		// The default of 1 differs from the expected 2, so the assertion passes only if the dialog
		// click stored the new position.
		assertEquals(2, app.getSharedPreferences("jmport", Context.MODE_PRIVATE).getInt("font_pos", 1));
	}

	@Test
	public void shareSavesThePictureAndSendsTheTextWithItsLink() {
		TestServer.start();
		BlogDetailActivity a = openPost(2);
		a.shareButton.performClick();
		// The share starts a chooser; the real send intent is carried in its EXTRA_INTENT.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = a.blogEntity.getWeibosubtext();
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		// The post text must contain the stub server's URL followed by "news/fire"; start() is
		// called here to get that URL.
		assertTrue(text.contains(TestServer.start().url() + "news/fire"));
		awaitSavedPicture(a);
	}

	@Test
	public void aPictureNoLongerInMemoryIsDownloadedUnderTheNameTheShareUses() {
		TestServer.start();
		BlogDetailActivity a = openPost(0);
		// With the memory cache emptied, the share cannot use the in-memory bitmap and has to
		// download the picture, which must still land under the name awaitSavedPicture computes.
		ImageLoader.getInstance().clearMemoryCache();
		a.shareButton.performClick();
		awaitSavedPicture(a);
	}

	@Test
	public void aPostWithoutLinkOrPictureSharesItsTextAlone() {
		TestServer.start();
		BlogDetailActivity a = openPost(1);
		// Post 1 has an empty picture URL and no link in its text, so the send intent carries the
		// text and no EXTRA_STREAM.
		assertEquals("", a.blogEntity.getWeibopic());
		assertEquals("", a.extractUrl(a.blogEntity.getWeibosubtext()));
		a.shareButton.performClick();
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(a.blogEntity.getWeibosubtext(), send.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(send.hasExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backClosesThePost() {
		TestServer.start();
		BlogDetailActivity a = openPost(0);
		a.backButton.performClick();
		assertTrue(a.isFinishing());
	}
}
