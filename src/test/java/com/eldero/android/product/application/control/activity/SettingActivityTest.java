/*
 * Checks SettingActivity and the screens it opens against the stub server. open starts the server
 * and removes any SinaWeibo account left from another run. It also writes a 4096-byte file into
 * the image loader's disk cache before building the activity, so there is a cache size to show and
 * to clear. tap clicks a view, asserts which activity it started and builds that activity from the
 * intent. text idles the main looper before reading a list row, so posted updates have been
 * applied.
 */
package com.eldero.android.product.application.control.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldero.android.TestServer;
import com.eldero.android.platform.util.PreferenceUtil;
import com.eldero.android.zhjh.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private StubServer server;
	private SettingActivity settings;

	@Before
	public void open() throws Exception {
		server = TestServer.start();
		// Removing the account makes the SinaWeibo binding row start out unbound.
		ShareSDK.getPlatform(null, SinaWeibo.NAME).removeAccount();
		// The file goes into the loader's own disk-cache directory, which is what the size label
		// reports and what the clear button empties; mkdirs covers a directory not yet created.
		File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "picture");
		cached.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cached);
		out.write(new byte[4096]);
		out.close();
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private <T extends Activity> T tap(int id, Class<T> type) {
		settings.findViewById(id).performClick();
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private int textColor(int id) {
		return ((TextView) settings.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void fontButtonsSaveTheirSizeAndCacheIsShownAndCleared() {
		PreferenceUtil prefs = new PreferenceUtil(settings, "jmport");
		// ids runs small, medium, large. Each click stores 2 - i under font_pos in the jmport
		// preferences, so xiao stores 2, zhong 1 and da 0.
		int[] ids = { R.id.xiao, R.id.zhong, R.id.da };
		for (int i = 0; i < 3; i++) {
			settings.findViewById(ids[i]).performClick();
			assertEquals(2 - i, prefs.getInt("font_pos", -1));
			for (int j = 0; j < 3; j++) {
				// The clicked button turns white and the other two use 0xff1e6fb8, so exactly one
				// button looks selected after each click.
				assertEquals(i == j ? Color.WHITE : 0xff1e6fb8, textColor(ids[j]));
			}
		}

		TextView size = (TextView) settings.findViewById(R.id.cache_size);
		// The size is shown with a unit, and for the 4096-byte file that unit text ends in B.
		assertTrue(size.getText().toString().endsWith("B"));
		settings.findViewById(R.id.cache).performClick();
		// Clearing completes asynchronously. An empty size label marks the end, and by then the
		// progress dialog is closed.
		TestServer.await(() -> size.getText().length() == 0);
		assertFalse(settings.progressDialog.isShowing());
		// Clearing an already empty cache answers at once with the "缓存已清空" toast.
		settings.findViewById(R.id.cache).performClick();
		assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());

		// The guide opened from settings carries from=setting. SplashActivityTest shows that with
		// this extra the guide closes without opening the home screen.
		assertEquals("setting", tap(R.id.helpguid, HelpGuidActivity.class).getIntent().getStringExtra("from"));
	}

	@Test
	public void aboutReportsTheServersAnswer() throws Exception {
		AboutUs about = tap(R.id.version, AboutUs.class);
		about.findViewById(R.id.update).performClick();
		TestServer.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// With the stub's versionCode raised to 2, the same update request reports a newer
		// version, so the second tap opens the update dialog instead of the toast.
		server.data("update").put("versionCode", 2);
		about.findViewById(R.id.update).performClick();
		TestServer.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())
				.startsWith("发现新版本"));
	}

	@Test
	public void bindingAuthorizesARowAndUnbindsItAfterAsking() {
		SocialAccountBindActivity bind = tap(R.id.bind, SocialAccountBindActivity.class);
		ListView list = (ListView) bind.findViewById(R.id.bindaccount_list);
		// The bind list shows three account rows. Row 1 is 腾讯微博, and row 0 is the SinaWeibo row,
		// which starts unbound.
		assertEquals(3, list.getChildCount());
		assertEquals("腾讯微博", text(list, 1, R.id.bindaccount_listitem_t1));
		assertEquals("绑定", text(list, 0, R.id.bindaccount_listitem_t2));

		// Tapping an unbound row authorizes it. The row's action label switches, t3 shows the
		// account name from the platform, the plus mark hides, and t2 is laid out to the right of
		// t3.
		list.performItemClick(list.getChildAt(0), 0, 0);
		TestServer.await(() -> "取消绑定".equals(text(list, 0, R.id.bindaccount_listitem_t2)));
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("user_SinaWeibo", text(list, 0, R.id.bindaccount_listitem_t3));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.plusshow).getVisibility());
		View row = list.getChildAt(0);
		assertTrue(row.findViewById(R.id.bindaccount_listitem_t2).getLeft() > row.findViewById(R.id.bindaccount_listitem_t3).getRight());

		// Tapping a bound row asks before unbinding. Confirming turns the label back, toasts, and
		// hides the account name.
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.await(() -> "绑定".equals(text(list, 0, R.id.bindaccount_listitem_t2)));
		assertEquals("已取消绑定", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.bindaccount_listitem_t3).getVisibility());
		bind.findViewById(R.id.btn_back).performClick();
		assertTrue(bind.isFinishing());
	}

	private static String text(ListView list, int row, int id) {
		// Updates to the list rows are posted to the main looper, so idling first lets them land
		// before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}
}
