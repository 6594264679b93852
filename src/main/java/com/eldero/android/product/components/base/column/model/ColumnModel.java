/*
 * Loads category lists for the column fragments and posts each result to the Handler given at
 * construction. A channel's list is read from shared preferences and refreshed from the server,
 * which also rewrites that cache. fetchData instead saves a whole tree to the database that
 * queryChildren reads by parent id. Both kinds of server answer arrive in onSuccess or onFailure,
 * told apart by the request code.
 */
package com.eldero.android.product.components.base.column.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameModel;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 分类的数据模型：频道的子分类缓存在IndexFrameModel的缓存中，多级分类树保存在数据库中
 */
public class ColumnModel implements ResultCallback {
    /** obj: 本地缓存的分类列表 */
    public static final int MESSAGE_CACHE = 201;
    /** obj: 服务器返回的分类列表 */
    public static final int MESSAGE_DATA = 202;
    /** 分类树已保存到本地 */
    public static final int MESSAGE_FETCHED = 203;

    private static final int REQUEST_DATA = 1;
    private static final int REQUEST_FETCH = 2;

    private final Activity activity;
    private final Handler handler;
    private final SharedPreferences cache;
    private final DbUtils dbManager;
    /**
     * Set by requestData and read in onSuccess to build the cache key, so an answer is stored
     * under the channel of the latest requestData call.
     */
    private String channelId;

    public ColumnModel(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        cache = activity.getSharedPreferences(IndexFrameModel.CACHE, Context.MODE_PRIVATE);
        dbManager = DbUtils.create(activity, "jmportal.db", 1, null);
    }

    public void loadCache(String channelId) {
        ArrayList list = new ArrayList();
        try {
            // A channel with nothing cached reads as "[]" and gives an empty list. Unreadable JSON
            // is logged and also posts an empty list, so MESSAGE_CACHE is sent in every case.
            list = parse(new JSONArray(cache.getString(IndexFrameModel.COLUMNS_KEY + channelId, "[]")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.sendMessage(handler.obtainMessage(MESSAGE_CACHE, list));
    }

    public void requestData(String channelId) {
        this.channelId = channelId;
        RequestDispatcher.send(new HttpRequest("columns").param("parent", channelId), REQUEST_DATA, this);
    }

    /** 取cateId下的整个分类树并保存到本地 */
    public void fetchData(String cateId) {
        RequestDispatcher.send(new HttpRequest("columns").param("parent", cateId).param("tree", 1),
                REQUEST_FETCH, this);
    }

    /** 本地保存的parentId的子分类 */
    public ArrayList queryChildren(String cateId, String parentId) {
        try {
            return new ArrayList(dbManager.findAll(ColumnEntity.class,
                    WhereBuilder.b("parent", "=", parentId)));
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    @Override
    public void onSuccess(Bundle data, int requestCode) {
        try {
            // The result must be a JSON object with a "columns" array. Any parse or database
            // failure below ends in the server error dialog and AppConfig.MSG_ERROR.
            JSONArray array = new JSONObject(data.getString(AppConstants.RESULT_KEY)).getJSONArray("columns");
            ArrayList list = parse(array);
            if (requestCode == REQUEST_DATA) {
                // The raw array is cached rather than the parsed list, so loadCache can parse it
                // with the same method.
                cache.edit().putString(IndexFrameModel.COLUMNS_KEY + channelId, array.toString()).commit();
                handler.sendMessage(handler.obtainMessage(MESSAGE_DATA, list));
            } else {
                dbManager.saveOrUpdateAll(list);
                handler.sendEmptyMessage(MESSAGE_FETCHED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.getInstance().showMessage(activity.getString(R.string.server_error), activity);
            handler.sendEmptyMessage(AppConfig.MSG_ERROR);
        }
    }

    @Override
    public void onFailure(Bundle data, int requestCode) {
        // A failed request shows the failure dialog and posts MSG_ERROR, the same message a bad
        // response produces.
        MessageDialog.getInstance().showFailure(data, activity);
        handler.sendEmptyMessage(AppConfig.MSG_ERROR);
    }

    private static ArrayList parse(JSONArray array) throws Exception {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ColumnEntity entity = new ColumnEntity();
            // optString yields "" for a missing key, so absent fields become empty strings rather
            // than null. An element that is not an object throws and fails the whole list.
            entity.setResourceId(o.optString("resourceid"));
            entity.setResourceName(o.optString("resourcename"));
            entity.setCateimgUrl(o.optString("cateimgurl"));
            entity.setParent(o.optString("parent"));
            list.add(entity);
        }
        return list;
    }
}
