/*
 * Feeds a ViewPager one fragment per ColumnEntity, and each tab is titled by the entity's resource
 * name. The list is shared with the caller, who changes it in place and calls refresh so the pager
 * picks up the new pages.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListPagerFragment;

import java.util.ArrayList;

/**
 * 横向滑动分类的分页：每个子分类一页信息列表，第一页带图片轮播
 */
public class ColumnPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList items;

    public ColumnPagerAdapter(FragmentManager fm, ArrayList items, Activity activity) {
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // items is a raw list, so any element that is not a ColumnEntity throws ClassCastException
        // here and in getPageTitle.
        ColumnEntity item = (ColumnEntity) items.get(position);
        Fragment fragment = position == 0 ? new InfoListPagerFragment() : new InfoListFragment();
        Bundle args = new Bundle();
        args.putString("resourceid", item.getResourceId());
        args.putString("title", item.getResourceName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ColumnEntity) items.get(position)).getResourceName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager call instantiateItem again for each
        // position after notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
