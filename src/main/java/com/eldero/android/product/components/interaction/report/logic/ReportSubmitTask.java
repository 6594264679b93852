package com.eldero.android.product.components.interaction.report.logic;

import android.os.AsyncTask;
import android.os.Message;

import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.product.config.AppConfig;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a report (text, category, type, contact and 0-2 files) and posts to the send screen's
 * handler: 456 accepted or 111 refused, each with the server's message, or
 * AppConfig.REQUEST_FAIL when the server can't be reached.
 */
public class ReportSubmitTask extends AsyncTask<Void, Void, Void> {
    private final ReportSortHelper helper;
    private final String userId;
    private final String content;
    private final File[] files;
    private final String sortId;
    private final String reportType;
    private final String contact;

    public ReportSubmitTask(ReportSortHelper helper, String userId, String content, File[] files,
                            String sortId, String reportType, String contact) {
        this.helper = helper;
        this.userId = userId;
        this.content = content;
        this.files = files;
        this.sortId = sortId;
        this.reportType = reportType;
        this.contact = contact;
    }

    @Override
    protected Void doInBackground(Void... params) {
        HttpRequest request = new HttpRequest("report/submit").post().param("userid", userId)
                .param("content", content).param("sortid", sortId).param("type", reportType)
                .param("contact", contact);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                request.file("file" + i, files[i]);
            }
        }
        Message msg = helper.handler.obtainMessage(AppConfig.REQUEST_FAIL);
        try {
            JSONObject json = new JSONObject(RequestDispatcher.execute(request));
            msg.what = "0".equals(json.getString("code")) ? 456 : 111;
            msg.obj = json.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        msg.sendToTarget();
        return null;
    }
}
