/*
 * Checks the top buttons on three channel types, each shown in Channels.Frame: top-left must open
 * the drawer's left side and top-right its right side. Each poll of opened advances the main
 * looper by 50 ms and draws the whole window into a bitmap. The drawer's slide therefore moves on
 * until isDrawerOpen reports it open.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.eldero.android.TestServer;
import com.eldero.android.zhjh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ColumnTopButtonsTest {

	/** Lets the drawer slide for a frame, then tells whether it ended open. */
	private static boolean opened(DrawerLayout drawer, int gravity) {
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		// The bitmap matches the root view's size, so the draw pass covers the whole window the
		// drawer slides over.
		drawer.getRootView().draw(new Canvas(Bitmap.createBitmap(
				drawer.getRootView().getWidth(), drawer.getRootView().getHeight(), Bitmap.Config.ARGB_8888)));
		return drawer.isDrawerOpen(gravity);
	}

	@Test
	public void topLeftRevealsTheChannelMenuAndTopRightTheUserMenu() {
		TestServer.start();
		// Type and resource id pairs, the same ones the per-channel tests use.
		String[][] channels = {{"column", "100"}, {"multi", "200"}, {"tabs", "300"}};
		for (String[] channel : channels) {
			Fragment f = Channels.show(Channels.Frame.class, channel[0], channel[1]);
			DrawerLayout drawer = (DrawerLayout) f.getActivity().findViewById(R.id.drawer);
			f.getView().findViewById(R.id.top_back_btn).performClick();
			TestServer.await(() -> opened(drawer, Gravity.LEFT));
			f.getView().findViewById(R.id.top_setting_btn).performClick();
			TestServer.await(() -> opened(drawer, Gravity.RIGHT));
		}
	}
}
