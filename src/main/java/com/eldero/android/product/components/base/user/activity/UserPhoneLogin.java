/*
 * Reuses the common login with the name field set up for a phone number, sending login type "1".
 */
package com.eldero.android.product.components.base.user.activity;

import android.text.InputType;

import com.eldero.android.zhjh.R;

/** Login with phone number and password. */
public class UserPhoneLogin extends UserCommonLogin {

	@Override
	public void initViews() {
		nameEdit.setHint(R.string.phone);
		nameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		super.initViews();
	}

	@Override
	String loginType() {
		return "1";
	}
}
