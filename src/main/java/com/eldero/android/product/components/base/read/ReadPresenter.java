/*
 * Loads an information list from the server, caches it and relays the results to a caller's
 * Handler. loadList records the list type, reads the saved read flag and sends the request through
 * RequestDispatcher with this object as the callback. onSuccess passes the body to InfoListParser,
 * which stores rows and posts the entities, while onFailure shows a network or server notice and
 * posts MSG_ERROR. markAsRead writes the InfoReadEntity rows that the parser checks to mark items
 * as read.
 */
package com.eldero.android.product.components.base.read;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.config.InfoApi;
import com.eldero.android.product.components.ReadFlagStore;
import com.eldero.android.product.components.base.infoList.model.InfoReadEntity;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class ReadPresenter implements ResultCallback {
    Handler handler;
    DbUtils dbManager;
    private Activity activity;
    private int listType;
    /**
     * Tags list requests and also serves as the what value of InfoListParser's success message; it
     * is static and shared by every instance.
     */
    public static int requestCode = 111;

    public ReadPresenter(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        // Each presenter opens the "jmportal.db" database at version 1 with no upgrade listener,
        // then turns on transactions and debug logging.
        dbManager = DbUtils.create(activity, "jmportal.db",
                1, null);
        dbManager.configAllowTransaction(true);
        dbManager.configDebug(true);
    }
    
    public void startLoad(){
    	new LoadThread(this).start();
    }

    @Override
    public void onSuccess(Bundle data, int requestCode) {
        String dataStr = data.getString(AppConstants.RESULT_KEY);
        InfoListParser parser = new InfoListParser(activity, dbManager);
        // The parameter shadows the static field, so the class name is needed; replies with any
        // other code are ignored, and no message reaches the handler.
        if (requestCode == ReadPresenter.requestCode) {
            // Uses the listType stored by the latest loadList call.
            parser.parseResponse(dataStr, handler, listType);
        }
    }

    public void markAsRead(String infoid) {
        try {
            InfoReadEntity readEntity = new InfoReadEntity();
            readEntity.setInfoid(infoid);
            readEntity.setRead(true);
            dbManager.saveOrUpdate(readEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void loadList(String curId, int listType) {
        // Stored for onSuccess, which runs later when the reply arrives.
        this.listType = listType;
        ReadFlagStore flagStore = new ReadFlagStore(activity, dbManager);
        String readflag = flagStore.getFlag("1", "7");
        InfoApi infoApi = InfoApi.instance();
        RequestDispatcher.send(infoApi.fetchList(curId, readflag, listType), requestCode, this);
    }

    @Override
    public void onFailure(Bundle data, int requestCode) {
        String errorInfo = data.getString(AppConstants.RESULT_KEY);
        // Only the two known error strings show a notice, but every failure still sends MSG_ERROR.
        if (AppConstants.ERROR_BAD_NET.equals(errorInfo)) {
            MessageDialog.getInstance().showMessage(activity.getString(R.string.bad_net),
                    activity);
        } else if (AppConstants.ERROR_SERVER.equals(errorInfo)) {
            MessageDialog.getInstance().showMessage(activity.getString(R.string.server_error),
                    activity);
        }
        Message msg = new Message();
        msg.what = AppConfig.MSG_ERROR;
        handler.sendMessage(msg);
    }
}
