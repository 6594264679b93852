/*
 * These tests start WXEntryActivity with an action and a WXMediaMessage in its intent extras.
 * ACTION_GET must start the app's SplashActivity. ACTION_SHOW must toast the text of a
 * WXAppExtendObject, and show nothing when the message has no media object.
 */
package com.eldero.android.zhjh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/**
	 * Puts the action and message under WechatHandlerActivity's extra keys and runs the activity
	 * through setup (create, start and resume) before returning it.
	 */
	private WXEntryActivity open(String action, WXMediaMessage msg) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		intent.putExtra(WechatHandlerActivity.EXTRA_ACTION, action);
		intent.putExtra(WechatHandlerActivity.EXTRA_MESSAGE, msg);
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void appMessageOpensTheAppAndShowMessageToastsExtInfo() {
		WXEntryActivity get = open(WechatHandlerActivity.ACTION_GET, new WXMediaMessage());
		Intent started = shadowOf(get).getNextStartedActivity();
		assertEquals("com.eldero.android.product.application.control.activity.SplashActivity",
				started.getComponent().getClassName());

		WXMediaMessage msg = new WXMediaMessage();
		// The extend object's text is what the show action is expected to toast.
		msg.mediaObject = new WXAppExtendObject("来自微信");
		open(WechatHandlerActivity.ACTION_SHOW, msg);
		assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showMessageWithoutExtendObjectShowsNothing() {
		open(WechatHandlerActivity.ACTION_SHOW, new WXMediaMessage());
		// No toast at all may have been shown during this test.
		assertNull(ShadowToast.getLatestToast());
	}
}
