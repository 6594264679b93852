/*
 * Stores each received category list in the fragment's pendingEntities and calls updateList.
 * Messages other than the two list messages, such as errors, only end the loading state.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.column.model.ColumnModel;

import java.util.ArrayList;

/**
 * 接收ColumnModel的分类列表：先是本地缓存，再是服务器数据
 */
class ColumnLevelHandler extends Handler {
    final ColumnLevelFragment fragment;

    ColumnLevelHandler(ColumnLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ColumnModel.MESSAGE_CACHE) {
            fragment.pendingEntities = (ArrayList) msg.obj;
            // An empty cache keeps the spinner up, since the server's list is still to come.
            if (fragment.pendingEntities.size() > 0) {
                fragment.progressBar.setVisibility(View.GONE);
            }
            fragment.updateList();
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.refreshScrollView.onRefreshComplete();
            // Only a server list turns on showEmptyState, so an empty cache never shows the empty
            // view. An error keeps whatever list is already shown.
            if (msg.what == ColumnModel.MESSAGE_DATA) {
                fragment.showEmptyState = true;
                fragment.pendingEntities = (ArrayList) msg.obj;
                fragment.updateList();
            }
        }
    }
}
