/*
 * Reads the device's copy of the headline list on its own thread and posts it as if it were a
 * loaded list.
 */
package com.eldero.android.product.components.base.read;

import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoReadEntity;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;

/**
 * Posts the local copy of the list (listType 1, rows marked "m") with each item's read state as a
 * successful list.
 */
class LoadThread extends Thread {
    private final ReadPresenter presenter;

    LoadThread(ReadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Posted even when the read fails partway, so the list then holds only the items read so
        // far, or none.
        ArrayList infoAll = new ArrayList();
        try {
            for (InfoListEntity info : presenter.dbManager.findAll(InfoListEntity.class,
                    WhereBuilder.b("mack", "=", "m"))) {
                // An item counts as read exactly when an InfoReadEntity exists under its infoId.
                info.setRead(presenter.dbManager.findById(InfoReadEntity.class, info.getInfoId()) != null);
                infoAll.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses ReadPresenter.requestCode, so the list fragment's handler takes it like a server
        // page.
        presenter.handler.sendMessage(presenter.handler.obtainMessage(ReadPresenter.requestCode, infoAll));
    }
}
