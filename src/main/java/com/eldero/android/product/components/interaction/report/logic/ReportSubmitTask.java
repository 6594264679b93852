/*
 * Sends a report as a POST with its fields and any attached files on a background thread, then
 * turns the server's answer into a message for the handler that ReportSortHelper carries.
 */
package com.eldero.android.product.components.interaction.report.logic;

import android.os.AsyncTask;
import android.os.Message;

import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.product.config.AppConfig;

import org.json.JSONObject;

import java.io.File;

/** Uploads a report; posts 456 accepted or 111 refused with the message, or REQUEST_FAIL. */
public class ReportSubmitTask extends AsyncTask<Void, Void, Void> {
    private final ReportSortHelper helper;
    private final HttpRequest request;

    public ReportSubmitTask(ReportSortHelper helper, String userId, String content, File[] files,
                            String sortId, String reportType, String contact) {
        this.helper = helper;
        request = new HttpRequest("report/submit").post().param("userid", userId)
                .param("content", content).param("sortid", sortId).param("type", reportType)
                .param("contact", contact);
        // A null array means no attachments; each file is sent as a part named by its position,
        // such as file0 and file1.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                request.file("file" + i, files[i]);
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The message starts as REQUEST_FAIL, so an exception during the request or the parsing
        // still sends a failure.
        Message msg = helper.handler.obtainMessage(AppConfig.REQUEST_FAIL);
        try {
            JSONObject json = new JSONObject(RequestDispatcher.execute(request));
            // Only the code "0" means accepted (456). Any other code, such as "1", is refused
            // (111). In both cases obj carries the server's message text.
            msg.what = "0".equals(json.getString("code")) ? 456 : 111;
            msg.obj = json.getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message is sent from the background thread and handled on the handler's own thread.
        msg.sendToTarget();
        return null;
    }
}
