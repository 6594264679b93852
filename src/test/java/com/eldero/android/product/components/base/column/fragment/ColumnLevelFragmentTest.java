/*
 * Drives the category-grid channel against the stub server, switching the zhjh.server property to
 * send requests to the stub or to an address that refuses connections. The first test fills the
 * device cache through IndexFrameModel and then adds a fifth category to the stub's reply. It
 * opens the channel offline, so the four cached categories show. It then drags the grid down to
 * fetch the five from the server, and taps a cell to open that category's info list. The second
 * test checks that a category with no children shows the no-data layout.
 */
package com.eldero.android.product.components.base.column.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameModel;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.zhjh.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnLevelFragmentTest {

	@Test
	public void showsTheCachedCategoriesThenTheServersAndATapOpensTheCategorysList() throws Exception {
		StubServer s = TestServer.start();
		FragmentActivity menu = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		new IndexFrameModel(menu, new Handler(Looper.getMainLooper())).requestColumns();
		// The wait ends once the columns for parent 100 are stored under COLUMNS_KEY + "100" in
		// the CACHE preferences.
		TestServer.await(() -> menu.getSharedPreferences(IndexFrameModel.CACHE, 0)
				.contains(IndexFrameModel.COLUMNS_KEY + "100"));
		// After this the cache holds 4 categories and the server reply 5, so the counts below tell
		// which source the grid shows.
		s.data("columns").getJSONArray("columns").put(new JSONObject()
				.put("resourceid", "105").put("resourcename", "财经").put("parent", "100"));

		// Nothing listens on port 1 of localhost, so the fragment can only show the cached 4.
		System.setProperty("zhjh.server", "http://127.0.0.1:1/");
		ColumnLevelFragment f = (ColumnLevelFragment) Channels.show(FragmentActivity.class, "column", "100");
		TestServer.await(() -> f.progressBar.getVisibility() == View.GONE);
		assertEquals(4, f.entities.size());

		// Points back at the stub before the drag, so the refresh reaches it.
		System.setProperty("zhjh.server", s.url());
		GridView grid = (GridView) f.getView().findViewById(R.id.level_grid);
		TestServer.await(() -> grid.getChildCount() == 4);
		int[] at = new int[2];
		grid.getChildAt(0).getLocationInWindow(at);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// DOWN lands 5 pixels inside the first cell; MOVE and UP land at 200, a downward drag
			// of 195 pixels that triggers the refresh.
			float y = at[1] + (action == MotionEvent.ACTION_DOWN ? 5 : 200);
			f.getActivity().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, y, 0));
		}
		TestServer.await(() -> f.entities.size() == 5);

		// Robolectric records started activities without launching them, so the intent is checked
		// and then built by hand.
		grid.performItemClick(null, 0, 0);
		Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(WrapFragmentActivity.class.getName(), started.getComponent().getClassName());
		WrapFragmentActivity list = Robolectric.buildActivity(WrapFragmentActivity.class, started).setup().get();
		InfoListFragment page = (InfoListFragment) Channels.content(list);
		TestServer.await(() -> Channels.rows(page).getCount() == 10);
		assertEquals("本地新闻", ((InfoListEntity) Channels.rows(page).getItem(0)).getResName());
	}

	@Test
	public void aCategoryWithoutSubcategoriesShowsTheNoDataView() {
		TestServer.start();
		ColumnLevelFragment f = (ColumnLevelFragment) Channels.show(FragmentActivity.class, "column", "103");
		// Waiting for the progress bar to go means loading is done before the no-data layout is
		// checked.
		TestServer.await(() -> f.progressBar.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, f.noDataLayout.getVisibility());
	}
}
