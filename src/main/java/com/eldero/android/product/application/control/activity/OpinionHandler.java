/*
 * Handles results posted back to the feedback screen. A successful submit clears both inputs and
 * reloads page 1, a loaded page is merged into the list, and any other code only ends the refresh
 * or load-more spinner. pageIndex is set by the refresh and load-more listeners before
 * loadOpinions, and tells this handler whether to replace rows or append them.
 */
package com.eldero.android.product.application.control.activity;

import android.os.Handler;
import android.os.Message;

import com.eldero.android.product.application.model.service.ActivityMessage;
import com.eldero.android.product.config.AppConfig;

import java.util.ArrayList;

class OpinionHandler extends Handler {
    final Opinion opinion;

    OpinionHandler(Opinion opinion) {
        this.opinion = opinion;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // Every message ends the wait, so the dialog is dismissed before branching.
        opinion.progressDialog.dismiss();
        if (msg.what == ActivityMessage.MESSAGE_SUBMIT_SUCCESS) {
            opinion.contactEdit.setText("");
            opinion.opinionEdit.setText("");
            opinion.pageIndex = 1;
            opinion.loadOpinions();
        } else if (msg.what == ActivityMessage.MESSAGE_LIST_LOADED) {
            // Page 1 comes from a refresh or a submit, so the old rows are dropped; page 2 appends
            // to them.
            if (opinion.pageIndex == 1) {
                opinion.listView.onRefreshComplete();
                opinion.opinions.clear();
            } else if (opinion.pageIndex == 2) {
                opinion.listView.onLoadMoreComplete();
            }
            ArrayList page = (ArrayList) msg.obj;
            opinion.opinions.addAll(page);
            opinion.adapter.setOpinions(opinion.opinions);
            //判断是否添加上拉加载
            if (page == null || page.size() < AppConfig.PAGE_SIZE) {
                // A page shorter than PAGE_SIZE is taken as the last, so load-more is turned off;
                // a full page keeps it on.
                opinion.listView.setCanLoadMore(false);
                opinion.listView.setAutoLoadMore(false);
            } else {
                opinion.listView.setCanLoadMore(true);
                opinion.listView.setAutoLoadMore(true);
            }
        } else {
            if (opinion.pageIndex == 1) {
                opinion.listView.onRefreshComplete();
            } else if (opinion.pageIndex == 2) {
                opinion.listView.onLoadMoreComplete();
            }
        }
        super.handleMessage(msg);
    }
}
