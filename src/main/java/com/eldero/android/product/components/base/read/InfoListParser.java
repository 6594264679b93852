/*
 * Turns a JSON list response into InfoListEntity objects and reports them to a caller's handler.
 * When both "modecode" and "message" are present, the reply is an error: the message is shown and
 * MSG_ERROR is sent. Otherwise each entry of the "resource" array may store a new read flag and
 * adds the items of its "resourcetitle" array, each marked read or unread from the InfoReadEntity
 * table. On success, one message goes out with what set to ReadPresenter.requestCode and the list
 * as obj, even when the list is empty; any exception instead shows a server-error notice and sends
 * MSG_ERROR.
 */
package com.eldero.android.product.components.base.read;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.components.ReadFlagStore;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.infoList.model.InfoReadEntity;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoListParser {
	private DbUtils dbManager;
	private Context context;

	public InfoListParser(Context context,
			DbUtils dbManager) {
		this.context = context;
		this.dbManager = dbManager;
	}
	
	public void parseResponse(String dataStr, Handler handler, int listType) {
        ArrayList infoAll = new ArrayList();
        ReadFlagStore flagStore = new ReadFlagStore(context, dbManager);
        try {
            JSONObject json = new JSONObject(dataStr);
            // isNull treats a key that is absent or holds JSON null as missing, so the error path
            // needs both keys to carry values.
            if (!json.isNull("modecode") && !json.isNull("message")) {
                MessageDialog.getInstance().showMessage(json.getString("message"), context);
                Message msg = new Message();
                msg.what = AppConfig.MSG_ERROR;
                handler.sendMessage(msg);
            } else {
                JSONArray jsonArray = json.optJSONArray("resource");
                JSONObject resobj;
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); ++j) {
                        // Each entry is re-parsed from its string form into a fresh JSONObject.
                        resobj = new JSONObject(jsonArray.get(j).toString());
                        if (!resobj.isNull("flag")) {
                            // Saves the server's flag under the same "1"/"7" pair that
                            // ReadPresenter.loadList reads and sends with the next request.
                            flagStore.setFlag("1", "7", resobj.getString("flag"));
                        }
                        // For listType 1, the cached rows tagged "m" are deleted before each
                        // resource's items are parsed; every row built below is tagged "m", so
                        // these are the rows the next refresh removes.
                        if (listType == 1) {
                            dbManager.delete(InfoListEntity.class,
                                    WhereBuilder.b("mack", "=", "m"));//清除旧数据
                        }
                        // getString throws when "resourcetitle" is missing, which sends the whole
                        // parse to the catch block; the value is read as a string and parsed as an
                        // array, so either an array or a string holding one works.
                        final JSONArray infoArray = new JSONArray(
                                resobj.getString("resourcetitle"));
                        if (infoArray != null && infoArray.length() > 0) {
                            for (int i = 0; i < infoArray.length(); ++i) {
                                final InfoListEntity info = new InfoListEntity();
                                JSONObject infoen = new JSONObject(infoArray
                                        .get(i).toString());
                                info.setMack("m");
                                info.setResourceId(infoen.optString("resourceid",
                                        ""));
                                info.setResName(infoen.optString("resname",
                                        ""));
                                info.setInfoId(infoen.optString("titleid", ""));
                                info.setInfotitle(infoen.optString("titletext",
                                        ""));
                                info.setTitleSubtext(infoen.optString(
                                        "titlesubtext", "").replaceAll(" ", ""));
                                info.setTime(infoen.optString("time", ""));
                                info.setSendtime(infoen.optString("sendtime", ""));
                                info.setSource(infoen.optString("source", ""));
                                info.setOrderId(infoen.optInt("orderid", 0));
                                // Image URLs switch to the middle size by replacing "_source"; for
                                // example, "a_source.jpg" becomes "a_middle.jpg".
                                info.setImageurl(infoen.optString("imageurl", "")
                                        .replaceAll("_source", "_middle"));
                                info.setUrl(infoen.optString("url", ""));
                                info.setTopId(infoen.optInt("topid", 0));
                                info.setPoiLocation(infoen.optString("poilocation", ""));
                                info.setPoitype(infoen.optString("poitype", ""));
                                info.setAddress(infoen.optString("address", ""));
                                info.setInfoType(infoen.optString("infotype", ""));
                                info.setListType(infoen.optString("listtype", ""));
                                info.setZtid(infoen.optString("ztid", ""));
                                info.setZname(infoen.optString("zname", ""));
                                // Any InfoReadEntity row found under the item's title id, as
                                // written by ReadPresenter.markAsRead, marks the item as read.
                                InfoReadEntity read = dbManager.findById(
                                        InfoReadEntity.class, info.getInfoId());
                                if (read != null) {
                                    info.setRead(true);
                                } else {
                                    info.setRead(false);
                                }
                                infoAll.add(info);
                            }
                            if (listType == 1) {
                                // infoAll collects items across every resource, so this writes all
                                // the entities gathered so far, not only this resource's items.
                                dbManager.saveAll(infoAll);
                            }
                        }
                    }
                }
                Message msg = new Message();
                msg.what = ReadPresenter.requestCode;
                msg.obj = infoAll;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialog.getInstance().showMessage(context.getString(R.string.server_error), context);
            Message msg = new Message();
            msg.what = AppConfig.MSG_ERROR;
            handler.sendMessage(msg);
        }
	}
}
