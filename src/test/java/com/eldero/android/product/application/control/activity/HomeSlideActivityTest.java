/*
 * Drives HomeSlideActivity against the stub server. The first test waits for the channel grid to
 * fill and checks which fragment occupies main_fram and which grid cell carries the checked
 * background. It then taps cell 6 twice, to see the content switch and then reload in place. The
 * second test checks the confirmation shown on back. background and content read their state
 * straight from the adapter and the fragment manager.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;

import com.eldero.android.TestServer;
import com.eldero.android.product.application.control.fragment.LeftFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.interaction.report.fragment.ReportListFragment;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeSlideActivityTest {

	private int background(GridView grid, int position) {
		// Asks the adapter for a fresh row instead of reading laid-out children, so the background
		// reflects the adapter's current selection even for cells not on screen.
		View row = grid.getAdapter().getView(position, null, grid);
		return shadowOf(row.findViewById(R.id.item_rl).getBackground()).getCreatedFromResId();
	}

	@Test
	public void channelsLoadAndTappingSwitchesOrRefreshesTheContent() {
		TestServer.start();
		// A static keeps its value between tests in one process, so it is set back to 0 before the
		// activity is built.
		LeftFragment.currentPosition = 0;
		HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// Waiting for 10 channels means the server's answer has been delivered. Item 0 is then
		// expected to be the channel named "新闻分类".
		TestServer.await(() -> grid.getAdapter().getCount() == 10);
		assertEquals("新闻分类", ((IndexFrameEntity) grid.getAdapter().getItem(0)).getName());
		TestServer.await(() -> content(home) instanceof ColumnLevelFragment);
		assertEquals(R.drawable.product_left_item_checked, background(grid, 0));

		// Taps position 6 with a null view. The fragment shown for that cell is a
		// ReportListFragment, and the checked background moves from cell 0 to cell 6.
		grid.performItemClick(null, 6, 6);
		TestServer.await(() -> content(home) instanceof ReportListFragment);
		assertEquals(R.drawable.product_left_item_checked, background(grid, 6));
		assertEquals(R.drawable.product_left_item, background(grid, 0));

		Fragment report = content(home);
		View before = report.getView();
		// Tapping the already selected cell keeps the same fragment instance but gives it a new
		// view. The wait and the two assertions check that by identity.
		grid.performItemClick(null, 6, 6);
		TestServer.await(() -> report.getView() != before);
		assertSame(report, content(home));
		assertNotSame(before, report.getView());
	}

	private static Fragment content(HomeSlideActivity home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.main_fram);
	}

	@Test
	public void backAsksBeforeClosingTheApp() {
		HomeSlideActivity home = Robolectric.buildActivity(HomeSlideActivity.class).setup().get();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出应用？", shadowOf(dialog).getMessage());
		// The positive button's effect reaches the activity through the main looper, which is why
		// await idles it before isFinishing holds.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.await(home::isFinishing);
		assertTrue(home.isFinishing());
	}
}
