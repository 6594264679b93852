/*
 * Handles taps on ColumnMultiFragment's list. A tap either opens the tapped entity's
 * sub-categories as a new level or, when it has none, opens the entity's content in
 * WrapFragmentActivity. Opening a level updates the fragment's cateId, idStack, adapter and
 * navStack, which ColumnBackClickListener later unwinds.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * ListView 点击事件
 */
class ColumnItemClickListener implements AdapterView.OnItemClickListener {
    final ColumnMultiFragment fragment;

    ColumnItemClickListener(ColumnMultiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps arriving too quickly after the previous one, as judged by AppUtils, are dropped, so
        // a double tap cannot push two levels.
        if (!AppUtils.isFastDoubleClick()) {
            // The top of navStack is the same list the current adapter shows, so the row position
            // indexes it directly.
            ColumnEntity item = (ColumnEntity) ((ArrayList) fragment.navStack.get(fragment.navStack.size() - 1))
                    .get(position);
            // Children are looked up with both the current category id and the tapped entity's id.
            ArrayList subEntities = fragment.model.queryChildren(fragment.cateId,
                    item.getResourceId());
            // Any children mean there is a deeper level to open; an empty result means the entity
            // is a leaf.
            if (subEntities.size() > 0) {// 需要再次打开分类
                if (fragment.inIndexFrame) {
                    // 进入下级分类后显示返回上级的箭头按钮
                    fragment.backButton
                            .setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
                }
                // cateId is set before it is pushed, so the top of idStack and cateId stay equal.
                fragment.cateId = item.getResourceId();
                fragment.idStack.add(fragment.cateId);
                fragment.adapter = new ColumnMultiAdapter(fragment.getActivity(),
                        subEntities);
                fragment.listView.setAdapter(fragment.adapter);
                // navStack is pushed together with idStack, keeping the two stacks the same depth
                // for the back listener.
                fragment.navStack.add(subEntities);
            } else {
                Intent intent = new Intent(fragment.getActivity(), WrapFragmentActivity.class);
                intent.putExtra("from", "classify");
                // Passing the entity as an extra requires ColumnEntity to be Serializable or
                // Parcelable.
                intent.putExtra("classifyEntity", item);
                fragment.startActivity(intent);
            }
        }
    }
}
