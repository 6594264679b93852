/*
 * Opens the hosting screen's settings on click. When the fragment is detached or its activity is
 * not an IndexFrameHost, the click does nothing.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.view.View;

import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;

class ColumnSettingClickListener implements View.OnClickListener {
    final ColumnMultiFragment fragment;

    ColumnSettingClickListener(ColumnMultiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() instanceof IndexFrameHost) {
            ((IndexFrameHost) fragment.getActivity()).showSettings();
        }
    }
}
