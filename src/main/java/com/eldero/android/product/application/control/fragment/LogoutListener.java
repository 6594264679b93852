/*
 * Logs out on confirmation: clears subscription data, logs out by the stored account type, and
 * resets RightFragment's header to the logged-out state.
 */
package com.eldero.android.product.application.control.fragment;

import android.content.DialogInterface;

import com.eldero.android.product.components.base.subscribe.model.SubscribeModel;
import com.eldero.android.zhjh.R;

class LogoutListener implements DialogInterface.OnClickListener {
    final RightFragment rightFragment;

    LogoutListener(RightFragment rightFragment) {
        this.rightFragment = rightFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The logout call below reads userInfo, which is set because this dialog is offered only
        // while loggedIn is true.
        new SubscribeModel(rightFragment.getActivity(), null).clearAll();
        // 退出是要判断注册方式
        rightFragment.userModel.logout(rightFragment.userInfo.getType());
        rightFragment.avatar.setImageResource(R.drawable.product_right_user_avatar);
        rightFragment.userName.setText("立即登录");
        rightFragment.loggedIn = false;
    }
}
