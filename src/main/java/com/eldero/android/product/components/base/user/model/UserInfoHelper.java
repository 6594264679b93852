package com.eldero.android.product.components.base.user.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import cn.sharesdk.framework.ShareSDK;

/**
 * Keeps the logged-in user on the device.
 */
public class UserInfoHelper {

	/** Set when the user changes, so screens showing the user read it again. */
	public static boolean needRefresh;

	private final Context context;
	private final SharedPreferences prefs;

	public UserInfoHelper(Context context, Handler handler) {
		this.context = context;
		prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	/** The logged-in user, or null. */
	public UserInfoEntity getUserInfo() {
		String id = prefs.getString("userId", null);
		if (id == null) {
			return null;
		}
		UserInfoEntity user = new UserInfoEntity();
		user.setUserId(id);
		user.setUserName(prefs.getString("userName", ""));
		user.setHeadUrl(prefs.getString("headUrl", ""));
		user.setType(prefs.getString("type", ""));
		return user;
	}

	public void saveUserInfo(UserInfoEntity user) {
		prefs.edit().putString("userId", user.getUserId())
				.putString("userName", user.getUserName())
				.putString("headUrl", user.getHeadUrl())
				.putString("type", user.getType()).commit();
		needRefresh = true;
	}

	/** Forgets the user; a social login also gives up its platform's authorization. */
	public void logout(String type) {
		if (type != null && !type.matches("\\d*")) {
			ShareSDK.getPlatform(context, type).removeAccount();
		}
		prefs.edit().clear().commit();
		needRefresh = true;
	}
}
