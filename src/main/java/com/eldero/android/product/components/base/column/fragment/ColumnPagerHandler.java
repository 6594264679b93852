/*
 * Loads received subcategory lists into the fragment's pendingEntities and rebuilds its pages with
 * refreshPages. Any other message just hides the spinner.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.android.product.components.base.column.model.ColumnModel;

import java.util.ArrayList;

/**
 * 接收ColumnModel的子分类列表，每个子分类一页
 */
class ColumnPagerHandler extends Handler {
    final ColumnScrollFragment fragment;

    ColumnPagerHandler(ColumnScrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The spinner stays only for an empty cache list, while the server's answer is awaited;
        // every other message hides it.
        if (msg.what != ColumnModel.MESSAGE_CACHE || ((ArrayList) msg.obj).size() > 0) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (msg.what == ColumnModel.MESSAGE_CACHE || msg.what == ColumnModel.MESSAGE_DATA) {
            fragment.pendingEntities = (ArrayList) msg.obj;
            // Only a server list enables the empty state.
            if (msg.what == ColumnModel.MESSAGE_DATA) {
                fragment.showEmptyState = true;
            }
            fragment.refreshPages();
        }
    }
}
