/*
 * Binds the entities of one category level to single-line list rows that show each entity's name.
 * ColumnMultiFragment and its click listeners build a fresh instance for every level they show, so
 * one instance never sees its list replaced.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 该adapter作用于多级分类页
 * 采用ViewHolder优化
 */
public class ColumnMultiAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * This empty list is always replaced by the constructor argument, which is kept by reference.
     */
    private ArrayList items = new ArrayList();

    /**
     * @param items    条目列表数据
     */
    public ColumnMultiAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable across different lists.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ColumnEntity item = (ColumnEntity) items.get(position);
        // A new row is inflated only when no recycled view is passed in; recycled rows just get
        // new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.column_multi_item, null);
        }
        TextView title = (TextView) ViewHolderUtil.get(convertView, R.id.classify_mult_title);
        title.setText(item.getResourceName());
        return convertView;
    }
}
