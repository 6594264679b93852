/*
 * Account binding screen for social platforms. A three-row SocialBindAdapter list shows each
 * platform's bind state, and item clicks go to a SocialPlatformClickListener. bindPlatform starts
 * authorization for a platform that is not yet valid, with SocialAuthListener receiving the
 * result, and otherwise offers to unbind. onResume refreshes the list so bind changes show on
 * return.
 */
package com.eldero.android.product.application.control.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.platform.AppContext;
import com.eldero.android.product.application.control.adapter.SocialBindAdapter;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 社会化账号绑定
 */
@ContentView(R.layout.product_social_number_bind)
public class SocialAccountBindActivity extends AppContext {

    /**
     * 账号绑定列表
     */
    @ViewInject(R.id.bindaccount_list)
    private ListView accountList;
    SocialBindAdapter bindAdapter;
    Handler handler;

    int bindSuccessCode = 0;
    int unbindCode = 1;
    /**
     * Holds the platform from the latest bindPlatform call and is replaced on each call.
     */
    Platform platform;

    /**
     * @param name 分享平台name属性
     * @Description: 绑定平台
     */
    public void bindPlatform(String name) {
        //获取平台操作类实例
        platform = ShareSDK.getPlatform(this, name);
        //检测是否有效
        if (!platform.isValid()) {
            platform.SSOSetting(false);
            platform.authorize();// 授权
            /**
             * 授权回调
             */
            platform.setPlatformActionListener(new SocialAuthListener(this));
        } else {
            // A valid platform is already bound, so the only action offered is unbinding. The
            // confirm button runs SocialUnbindListener, and cancel just closes the dialog.
            showUnbindDialog();
        }
    }

    /**
     * 返回按钮点击事件
     */
    @OnClick(R.id.btn_back)
    public void backClick(View v) {
        onBackPressed();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        // Both the handler and the adapter are created here; onResume depends on bindAdapter being
        // set.
        handler = new SocialBindHandler(this);
        bindAdapter = new SocialBindAdapter(this);
        accountList.setAdapter(bindAdapter);
        accountList.setOnItemClickListener(new SocialPlatformClickListener(this));
        super.initData();
    }


    public void showUnbindDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.social_dialog_title)
                .setPositiveButton(R.string.sure, new SocialUnbindListener(this))
                .setNegativeButton(R.string.cancel, null).create()
                .show();
    }

    /**
     * 界面回复时更新列表绑定状态
     */
    @Override
    protected void onResume() {
        // Each row's getView re-reads the ShareSDK state, so notifying the adapter is enough to
        // show binds or unbinds made while the screen was away.
        bindAdapter.notifyDataSetChanged();
        super.onResume();
    }
}
