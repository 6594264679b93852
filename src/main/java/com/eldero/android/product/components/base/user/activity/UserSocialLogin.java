/*
 * Hides the password form and shows the platform buttons. After ShareSDK authorizes the chosen
 * platform, onComplete passes the platform's account to the common login. The platform's name
 * becomes the stored login type, which UserInfoHelper.logout tells apart from numeric types when
 * removing the platform's authorization.
 */
package com.eldero.android.product.components.base.user.activity;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

/** Login with a Sina Weibo or QZone account: authorized by ShareSDK, then known to the server. */
public class UserSocialLogin extends UserCommonLogin implements PlatformActionListener {

	@Override
	public void initViews() {
		findViewById(R.id.login_form).setVisibility(View.GONE);
		findViewById(R.id.login_social).setVisibility(View.VISIBLE);
		super.initViews();
	}

	@OnClick({ R.id.login_sina, R.id.login_qzone })
	public void platformClick(View v) {
		// Any clicked id other than login_sina selects QZone.
		Platform platform = ShareSDK.getPlatform(this,
				v.getId() == R.id.login_sina ? SinaWeibo.NAME : QZone.NAME);
		platform.setPlatformActionListener(this);
		platform.authorize();
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// The platform's user id travels in the password parameter.
		login(platform.getName(), platform.getDb().getUserName(), platform.getDb().getUserId());
	}

	/**
	 * Errors and cancellations leave the screen as it is, with no message.
	 */
	@Override
	public void onError(Platform platform, int action, Throwable t) {
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}
}
