/*
 * Receives results posted for LeftFragment and acts on the fragment's fields. A channel list
 * refreshes the grid, a retry code reissues the data request, and an info-list entity becomes a
 * fragment shown in the host activity. Any other code only dismisses the progress dialog.
 */
package com.eldero.android.product.application.control.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.FragmentFactory;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameModel;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListMessage;

import java.util.ArrayList;

class LeftFragmentHandler extends Handler {
    final LeftFragment leftFragment;

    LeftFragmentHandler(LeftFragment leftFragment) {
        this.leftFragment = leftFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // MESSAGE_CHANNELS carries the channel list. A null or empty list leaves the dialog open and the
        // grid unchanged.
        if (msg.what == IndexFrameModel.MESSAGE_CHANNELS) {
            // The fragment's sourceList reference is replaced by the posted list before the list
            // is checked.
            leftFragment.sourceList = (ArrayList<IndexFrameEntity>) msg.obj;
            if (leftFragment.sourceList != null && leftFragment.sourceList.size() > 0) {
                leftFragment.progressDialog.dismiss();
                leftFragment.refreshList();
            }
        } else if (msg.what == IndexFrameModel.MESSAGE_RETRY) {
            // Only requestData is repeated, not requestColumns, and the dialog is not shown again
            // for the retry.
            leftFragment.progressDialog.dismiss();
            leftFragment.indexFrameModel.requestData();
        } else if (msg.what == InfoListMessage.MESSAGE_INFO_LIST) {
            InfoListEntity infoListEntity = (InfoListEntity) msg.obj;

            Fragment fragment = FragmentFactory.create(leftFragment.getActivity(), infoListEntity, "", "");

            // Switches only while the fragment is attached to an IndexFrameHost and the factory
            // built a fragment.
            if (leftFragment.getActivity() != null
                    && leftFragment.getActivity() instanceof IndexFrameHost
                    && fragment != null) {
                ((IndexFrameHost) leftFragment.getActivity()).switchFragment(fragment);
            }
        } else {
            leftFragment.progressDialog.dismiss();
        }
    }
}
