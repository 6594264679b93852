/*
 * Builds a channel entity with a type, a resource id and a name made from that id, asks
 * IndexFrameFragmentFactory for the fragment that type maps to, and places it in a freshly set-up
 * activity. show, rows and content are used together by the channel tests. show hands the fragment
 * back only once its view exists. content waits for the fragment in main_fram, and rows then
 * reaches that fragment's list adapter. Frame supplies an IndexFrameHost whose home and menu are
 * empty fragments, so only the channel under test draws anything.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.eldero.android.TestServer;
import com.eldero.android.product.components.IndexFrameFragmentFactory;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.zhjh.R;

import org.robolectric.Robolectric;

/** Builds a channel's fragment as the channel menu does and shows it in a host. */
public final class Channels {

	/** The home frame with empty menus. */
	public static class Frame extends IndexFrameHost {
		@Override
		public Fragment createHomeFragment() {
			return new Fragment();
		}

		@Override
		public Fragment createMenuFragment() {
			return new Fragment();
		}
	}

	public static Fragment show(Class<? extends FragmentActivity> host, String type, String id) {
		FragmentActivity activity = Robolectric.buildActivity(host).setup().get();
		IndexFrameEntity channel = new IndexFrameEntity();
		channel.setType(type);
		channel.setResourceId(id);
		channel.setName("channel " + id);
		Fragment fragment = new IndexFrameFragmentFactory(activity, null).createFragment(channel);
		// An IndexFrameHost places the fragment through its own switchFragment; any other activity
		// gets it added over android.R.id.content.
		if (activity instanceof IndexFrameHost) {
			((IndexFrameHost) activity).switchFragment(fragment);
		} else {
			activity.getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, fragment).commit();
		}
		// commit is asynchronous, so the fragment is returned only after its view exists and
		// callers can look up views at once.
		TestServer.await(() -> fragment.getView() != null);
		return fragment;
	}

	/** The rows of an info list fragment. */
	public static InfoListAdapter rows(Fragment infoList) {
		// Expects a ListView with id info_list whose adapter is a HeaderViewListAdapter, which
		// ListView uses once header or footer views are added; otherwise either cast fails.
		ListView list = (ListView) infoList.getView().findViewById(R.id.info_list);
		return (InfoListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The fragment a WrapFragmentActivity shows. */
	public static Fragment content(FragmentActivity activity) {
		// Waits until main_fram holds a fragment, then looks it up again to return it.
		TestServer.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_fram) != null);
		return activity.getSupportFragmentManager().findFragmentById(R.id.main_fram);
	}
}
