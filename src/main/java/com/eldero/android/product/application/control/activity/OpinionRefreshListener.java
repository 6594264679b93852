/*
 * Reloads opinions on pull-to-refresh; pageIndex 1 makes OpinionHandler clear the list before
 * adding the returned rows.
 */
package com.eldero.android.product.application.control.activity;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;

class OpinionRefreshListener implements OnRefreshListener {
    final Opinion opinion;

    OpinionRefreshListener(Opinion opinion) {
        this.opinion = opinion;
    }

    @Override
    public void onRefresh() {
        opinion.pageIndex = 1;
        opinion.loadOpinions();
    }
}
