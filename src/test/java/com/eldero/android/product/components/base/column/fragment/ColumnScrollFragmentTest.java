/*
 * Checks the tabbed channel for resource 300. The indicator gets one tab per sub-column. Moving
 * the pager selects the matching tab and updates pageIndex. Tapping a row on page 1 starts the
 * item screen for a result. A result with code 44, "readok" and a changed entity updates that
 * row's read and collection flags in place.
 */
package com.eldero.android.product.components.base.column.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ColumnScrollFragmentTest {

	@Test
	public void oneTabPerSubColumnSwipingChangesTabsAndAReturnedItemShowsItsState() {
		TestServer.start();
		ColumnScrollFragment f = (ColumnScrollFragment) Channels.show(FragmentActivity.class, "tabs", "300");
		// The tab views are children of the indicator's first child, not of the indicator itself.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.indicator)).getChildAt(0);
		TestServer.await(() -> tabs.getChildCount() == 3);
		assertEquals("头条", ((TextView) tabs.getChildAt(0)).getText().toString());

		f.pager.setCurrentItem(1);
		assertTrue(tabs.getChildAt(1).isSelected());
		assertEquals(1, f.pageIndex);

		Fragment page = f.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + f.pager.getId() + ":1");
		TestServer.await(() -> page.getView() != null && Channels.rows(page).getCount() == 2);
		ListView list = (ListView) page.getView().findViewById(R.id.info_list);
		// The first row sits after the header views, so its list position equals
		// getHeaderViewsCount().
		list.performItemClick(null, list.getHeaderViewsCount(), 0);

		ShadowActivity host = shadowOf(f.getActivity());
		Intent opened = host.getNextStartedActivityForResult().intent;
		InfoListEntity item = (InfoListEntity) opened.getSerializableExtra("infoListEntity");
		// Changing the entity taken from the intent gives the result a collection flag the row did
		// not have.
		item.setCollection(true);
		// 44 is the result code the item screen sets when it finishes, with "readok" and the
		// entity as listEntity.
		host.receiveResult(opened, 44, new Intent().putExtra("result", "readok").putExtra("listEntity", item));
		InfoListEntity row = (InfoListEntity) Channels.rows(page).getItem(0);
		assertEquals("30201", row.getInfoId());
		assertTrue(row.isRead());
		assertTrue(row.isCollection());
	}
}
