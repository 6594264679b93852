/*
 * Handles the back button of ColumnMultiFragment by popping one level off its navigation state.
 * The fragment's navStack (one entity list per level) and idStack (one category id per level) grow
 * together, so they shrink together here. cateId and the list adapter are then reset to the new
 * top level. At the root level the click either opens the host's menu or finishes the activity.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.view.View;

import com.eldero.android.product.components.base.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

class ColumnBackClickListener implements View.OnClickListener {
    final ColumnMultiFragment fragment;

    ColumnBackClickListener(ColumnMultiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both stacks start with one entry for the root, so a size above 1 means there is a deeper
        // level to leave. For example, with sizes of 3 the pops leave 2, and the second level is
        // shown again.
        if (fragment.navStack.size() > 1) {
            // 返回上级
            fragment.navStack
                    .remove(fragment.navStack.size() - 1);
            fragment.idStack.remove(fragment.idStack
                    .size() - 1);
            // cateId must follow the top of idStack, because ColumnItemClickListener queries
            // children by cateId.
            fragment.cateId = (String) fragment.idStack
                    .get(fragment.idStack.size() - 1);
            ArrayList parentEntities = (ArrayList) fragment.navStack.get(fragment.navStack
                    .size() - 1);
            fragment.adapter = new ColumnMultiAdapter(fragment.getActivity(),
                    parentEntities);
            fragment.listView.setAdapter(fragment.adapter);
            // The icon returns to the plain back button only once the root is reached inside the
            // index frame, undoing the arrow set on the way down.
            if (fragment.navStack.size() == 1 && fragment.inIndexFrame) {
                // 顶级分类，顶部的左上角会有一个顶级button，因此不需要显示返回上级的箭头按钮。
                fragment.backButton
                        .setBackgroundResource(R.drawable.top_backbtn_selector);
            }
        } else {
            // Already at the root, so nothing is popped.
            if (fragment.inIndexFrame) {
                fragment.backButton
                        .setBackgroundResource(R.drawable.top_backbtn_selector);
                ((IndexFrameHost) fragment.getActivity()).showMenu();
            } else {
                fragment.getActivity().finish();
            }
        }
    }
}
