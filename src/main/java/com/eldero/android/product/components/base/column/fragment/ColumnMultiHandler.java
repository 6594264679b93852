/*
 * Hides the spinner for every message. It calls refreshList once the tree is saved, and treats any
 * other message as a failed fetch.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.column.model.ColumnModel;

/**
 * 分类树保存到本地后重新查询当前层级
 */
class ColumnMultiHandler extends Handler {
    final ColumnMultiFragment fragment;

    ColumnMultiHandler(ColumnMultiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.progressBar.setVisibility(View.GONE);
        if (msg.what == ColumnModel.MESSAGE_FETCHED) {
            fragment.refreshList();
        } else if (fragment.currentEntities.size() == 0) {
            // A failed fetch leaves an already filled list on screen; the no-data layout appears
            // only when nothing is listed.
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
    }
}
