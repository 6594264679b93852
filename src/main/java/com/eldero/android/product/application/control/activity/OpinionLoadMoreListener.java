/*
 * Loads more opinions when the list asks; pageIndex 2 makes OpinionHandler append the returned
 * rows instead of replacing them.
 */
package com.eldero.android.product.application.control.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadMoreListener;

class OpinionLoadMoreListener implements OnLoadMoreListener {
    final Opinion opinion;

    OpinionLoadMoreListener(Opinion opinion) {
        this.opinion = opinion;
    }

    @Override
    public void onLoadMore() {
        opinion.pageIndex = 2;
        opinion.loadOpinions();
    }
}
