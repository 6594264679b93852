/*
 * Walks the multi-level category list. Tapping a parent replaces the rows with its children and
 * swaps the back button's icon. The back button climbs one level and restores the icon. Tapping a
 * leaf starts an activity with from=classify and the leaf's ColumnEntity. tap reads the row's name
 * before clicking because the click replaces the rows.
 */
package com.eldero.android.product.components.base.column.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColumnMultiFragmentTest {

	private static String tap(ColumnMultiFragment f, int position) throws InterruptedException {
		Thread.sleep(600); // taps closer than half a second apart count as one
		String name = ((ColumnEntity) f.listView.getItemAtPosition(position)).getResourceName();
		f.listView.performItemClick(null, position, position);
		return name;
	}

	private static int backIcon(ColumnMultiFragment f) {
		// The shadow reports which resource the background was inflated from, so it can be
		// compared with R.drawable ids.
		return shadowOf(f.backButton.getBackground()).getCreatedFromResId();
	}

	@Test
	public void aParentDrillsDownBackReturnsOneLevelAndALeafOpensItsList() throws Exception {
		TestServer.start();
		ColumnMultiFragment f = (ColumnMultiFragment) Channels.show(Channels.Frame.class, "multi", "200");
		TestServer.await(() -> f.listView.getCount() == 3);

		assertEquals("机构设置", tap(f, 0));
		assertEquals(2, f.listView.getCount());
		assertEquals("市政府", ((ColumnEntity) f.listView.getItemAtPosition(0)).getResourceName());
		// Below the top level the back button shows the arrow selector.
		assertEquals(R.drawable.top_arrow_backbtn_selector, backIcon(f));

		f.backButton.performClick();
		assertEquals(3, f.listView.getCount());
		// Back at the top level the plain back selector returns.
		assertEquals(R.drawable.top_backbtn_selector, backIcon(f));

		assertEquals("公示公告", tap(f, 2));
		// Row 2, id 203, has no children, so the tap starts the list activity instead of drilling
		// down.
		Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals("classify", started.getStringExtra("from"));
		assertEquals("203", ((ColumnEntity) started.getSerializableExtra("classifyEntity")).getResourceId());
	}
}
