/*
 * Binds a list of ColumnEntity items to grid cells, showing each entity's name and loading its
 * image from a URL. getView reuses a recycled cell when one is passed in and inflates a new one
 * only otherwise. The image load gets a ColumnGridImageCallback built from this adapter and the
 * target view.
 */
package com.eldero.android.product.components.base.column.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 该adapter作用于GridView类型的分类
 * 采用ViewHolder优化
 */
public class ColumnGridAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied; ColumnLevelFragment clears and refills this same list and
     * then calls notifyDataSetChanged, so the grid sees the new items without a new adapter.
     */
    private ArrayList items;
    private Activity activity;

    public ColumnGridAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the list order and do not stay with an
        // item when the list changes.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ColumnEntity item = (ColumnEntity) items.get(position);
        // A new cell is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.column_level_grid_item, null);
        }
        // The two child views are fetched through ViewHolderUtil on every call, for new and
        // recycled cells alike.
        TextView textView = (TextView) ViewHolderUtil.get(convertView, R.id.item_name);
        ImageView imageView = (ImageView) ViewHolderUtil.get(convertView, R.id.item_img);
        textView.setText(item.getResourceName());
        // A recycled cell is given the new entity's image URL, so each bind reloads the image into
        // the same view.
        ImageLoaderHelper.displayImage(item.getCateimgUrl(), imageView, new ColumnGridImageCallback(this, imageView));
        return convertView;
    }
}
