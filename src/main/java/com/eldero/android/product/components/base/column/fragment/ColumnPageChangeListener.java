/*
 * Copies each newly selected page index into the fragment's pageIndex field, so the fragment knows
 * which subcategory page is showing.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.support.v4.view.ViewPager;

/**
 * 记录当前所在的分页
 */
class ColumnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ColumnScrollFragment fragment;

    ColumnPageChangeListener(ColumnScrollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.pageIndex = position;
    }
}
