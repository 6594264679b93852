/*
 * Runs the home screen's right-hand menu: a user header plus rows for account, search,
 * subscriptions, messages, favorites, feedback and settings. initViews wires each row to onClick
 * and creates the UserInfoHelper; refreshUserInfo then reads the saved user and sets loggedIn, the
 * header text and the avatar, and it runs again on resume when UserInfoHelper.needRefresh is set.
 * onClick uses loggedIn to choose between logging out, opening a login screen or going straight to
 * the target, while AvatarLoadListener and LogoutListener write to the package-visible fields.
 */
package com.eldero.android.product.application.control.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.application.control.activity.Opinion;
import com.eldero.android.product.application.control.activity.SettingActivity;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.activity.FavoriteListActivity;
import com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity;
import com.eldero.android.product.components.base.user.activity.UserCommonLogin;
import com.eldero.android.product.components.base.user.activity.UserPhoneLogin;
import com.eldero.android.product.components.base.user.activity.UserSocialLogin;
import com.eldero.android.product.components.base.user.model.UserInfoEntity;
import com.eldero.android.product.components.base.user.model.UserInfoHelper;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

/**
 * @description 首页右侧边栏
 */
public class RightFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    /**
     * Target of the remote avatar download; AvatarLoadListener copies a loaded bitmap into avatar,
     * which keeps its default until then.
     */
    private ImageView avatarGone;
    ImageView avatar;

    TextView userName;
    private RelativeLayout accountLayout, searchLayout, subscribeLayout,
            messageLayout, favoriteLayout, feedbackLayout, settingsLayout;
    /**
     * The last user read by refreshUserInfo; null when nobody is logged in.
     */
    UserInfoEntity userInfo;
    UserInfoHelper userModel;
    /**
     * Set true only when refreshUserInfo finds a user; LogoutListener sets it back to false.
     */
    boolean loggedIn;

    private void initViews() {

        avatarGone = (ImageView) rootView
                .findViewById(R.id.user_avatar_gone);
        avatar = (ImageView) rootView
                .findViewById(R.id.home_right_user_avatar);
        userName = (TextView) rootView
                .findViewById(R.id.home_right_user_name);
        accountLayout = (RelativeLayout) rootView
                .findViewById(R.id.home_right_account);
        searchLayout = (RelativeLayout) rootView
                .findViewById(R.id.home_right_search);
        subscribeLayout = (RelativeLayout) rootView
                .findViewById(R.id.home_right_subscribe);
        messageLayout = (RelativeLayout) rootView
                .findViewById(R.id.home_right_message);
        favoriteLayout = (RelativeLayout) rootView
                .findViewById(R.id.home_right_myfavor);
        feedbackLayout = (RelativeLayout) rootView
                .findViewById(R.id.home_right_feedback);
        settingsLayout = (RelativeLayout) rootView
                .findViewById(R.id.home_right_settings);

        accountLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);

        // Created here because refreshUserInfo, called right after initViews, needs it.
        userModel = new UserInfoHelper(getActivity(), null);
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        userInfo = userModel.getUserInfo();
        if (userInfo != null) {
            loggedIn = true;
            userName.setText(userInfo.getUserName());
            // The default avatar goes in first, so a failed or slow download leaves it showing
            // instead of an earlier user's picture.
            avatar.setImageResource(R.drawable.product_right_user_avatar);
            ImageLoaderHelper.displayImage(userInfo.getHeadUrl(), avatarGone,
                    new AvatarLoadListener(this));
        } else {
            loggedIn = false;
            avatar.setImageResource(R.drawable.product_right_user_avatar);
            userName.setText("立即登录");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.product_right_fragment, null);
        initViews();
        // Must follow initViews, which creates userModel and the header views this writes to.
        refreshUserInfo();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is static and cleared after one refresh, so later resumes skip the reload
        // until it is set again.
        if (UserInfoHelper.needRefresh) {
            refreshUserInfo();
            UserInfoHelper.needRefresh = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that isFastDoubleClick reports as too quick are ignored, so a row does not open
        // twice.
        if (!AppUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.home_right_account:
                    // A logged-in user gets a logout confirmation; the positive button runs
                    // LogoutListener and the negative one only closes the dialog.
                    if (loggedIn) {
                        new AlertDialog.Builder(
                                getActivity()).setTitle("退出登录")
                                .setMessage("是否退出登录？").setNegativeButton("取消", null)
                                .setPositiveButton("确定", new LogoutListener(this))
                                .show();
                    } else {
                        //类型的判断
                        if (AppConfig.LOGIN_TYPE == 0) {
                            intent.setClass(getActivity(), UserCommonLogin.class);
                        } else if (AppConfig.LOGIN_TYPE == 1) {
                            intent.setClass(getActivity(), UserPhoneLogin.class);
                        } else if (AppConfig.LOGIN_TYPE == 2) {
                            intent.setClass(getActivity(), UserSocialLogin.class);
                        }
                        // The login screen chosen by LOGIN_TYPE (0 common, 1 phone, 2 social) is
                        // started for a result with request code 3.
                        startActivityForResult(intent, 3);
                    }
                    break;
                case R.id.home_right_search:
                    intent.setClass(getActivity(), WrapFragmentActivity.class);
                    // Search opens WrapFragmentActivity with type 8 and a nested "bundle" extra
                    // holding backType 2.
                    intent.putExtra("type", 8);
                    Bundle bundle = new Bundle();
                    bundle.putInt("backType", 2);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    break;
                case R.id.home_right_subscribe:
                    // Subscriptions open directly when logged in; otherwise a login screen opens
                    // with the subscription list's class name under the tragetName extra, and no
                    // result is requested.
                    if (loggedIn) {
                        intent.setClass(getActivity(),
                                SubscribeMyListActivity.class);
                        startActivity(intent);
                    } else {
                        if (AppConfig.LOGIN_TYPE == 0) {
                            intent.setClass(getActivity(), UserCommonLogin.class);
                        } else if (AppConfig.LOGIN_TYPE == 1) {
                            intent.setClass(getActivity(), UserPhoneLogin.class);
                        } else if (AppConfig.LOGIN_TYPE == 2) {
                            intent.setClass(getActivity(), UserSocialLogin.class);
                        }
                        intent.putExtra("tragetName",
                                "com.eldero.android.product.components.base.subscribe.activity.SubscribeMyListActivity");
                        startActivity(intent);
                    }
                    break;
                case R.id.home_right_message:
                    // Messages use the same WrapFragmentActivity route as search, with type 7
                    // instead of 8.
                    intent.setClass(getActivity(), WrapFragmentActivity.class);
                    Bundle bb = new Bundle();
                    bb.putInt("backType", 2);
                    intent.putExtra("bundle", bb);
                    intent.putExtra("type", 7);
                    startActivity(intent);
                    break;
                case R.id.home_right_myfavor:
                    intent.setClass(getActivity(), FavoriteListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.home_right_feedback:
                    intent.setClass(getActivity(), Opinion.class);
                    startActivity(intent);
                    break;
                case R.id.home_right_settings:
                    intent.setClass(getActivity(), SettingActivity.class);
                    startActivity(intent);
                    // Settings slides in with activity_in and no exit animation; this call has to
                    // come after startActivity.
                    getActivity().overridePendingTransition(R.anim.activity_in, 0);
                    break;
            }
        }
    }
}
