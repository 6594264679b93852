/*
 * Shows one report from the infoid and resourceid extras. onCreate fires the report/detail request
 * with this activity as callback, and a first-page comment request with ctype "2" through
 * CommentService. Both answers land on the same ReportDetailHandler: the detail as message 456
 * with a ReportDetailEntity, detail failures as AppConfig.REQUEST_FAIL, and comments under the
 * CommentHandlerCodes values. showDetail draws whatever the package-private fields hold, and the
 * comment dialog posts through the same service.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.platform.common.http.HttpRequest;
import com.eldero.android.platform.common.http.RequestDispatcher;
import com.eldero.android.platform.common.http.ResultCallback;
import com.eldero.android.product.components.interaction.comment.logic.CommentService;
import com.eldero.android.product.components.interaction.report.logic.ReportDetailEntity;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A report (extras infoid, resourceid): its text, times, reply and comments. */
public class ReportDetailActivity extends Activity implements View.OnClickListener, ResultCallback {
    /**
     * Package-private view state read by showDetail; the three strings start empty, while the
     * entity and the comment list start null.
     */
    ReportDetailEntity detailEntity;
    String createTime = "";
    String replyTime = "";
    String replyContent = "";
    ArrayList commentList;
    Dialog commentDialog;
    CommentService commentService;
    String infoId;
    String resourceId;
    private ReportDetailHandler handler;
    private ArrayAdapter<String> commentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_detail);
        infoId = getIntent().getStringExtra("infoid");
        resourceId = getIntent().getStringExtra("resourceid");
        ((TextView) findViewById(R.id.top_title_txt)).setText(R.string.report_detail_title);
        findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
        findViewById(R.id.top_back_btn).setOnClickListener(this);
        findViewById(R.id.report_detail_comment).setOnClickListener(this);
        commentAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.report_detail_comments)).setAdapter(commentAdapter);
        // The handler has to exist before CommentService is built, since the service keeps the
        // handler it is given.
        handler = new ReportDetailHandler(this);
        commentService = new CommentService(this, handler);
        // Request code 0 is not checked in onSuccess, because this activity is the callback only
        // for the detail request.
        RequestDispatcher.send(new HttpRequest("report/detail").param("id", infoId), 0, this);
        commentService.requestComments(infoId, resourceId, "0", "2", 0);
    }

    void showDetail() {
        // A null entity or comment list is skipped, so showDetail can run before either answer has
        // arrived and leaves those views unchanged.
        if (detailEntity != null) {
            ((TextView) findViewById(R.id.report_detail_content)).setText(detailEntity.getContent());
        }
        ((TextView) findViewById(R.id.report_detail_time)).setText(createTime);
        ((TextView) findViewById(R.id.report_detail_reply_time)).setText(replyTime);
        ((TextView) findViewById(R.id.report_detail_reply)).setText(replyContent);
        if (commentList != null) {
            // Cleared first, so each call shows the current list once rather than adding to the
            // old rows.
            commentAdapter.clear();
            commentAdapter.addAll(commentList);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.report_detail_comment) {
            final EditText input = new EditText(this);
            // The EditText is created for this one dialog; its text is read only when the send
            // button is pressed.
            commentDialog = new AlertDialog.Builder(this).setTitle(R.string.comment_title)
                    .setView(input)
                    .setPositiveButton(R.string.comment_send, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same ctype "2" as the list request, so the new comment belongs
                            // to this report's thread.
                            commentService.submitComment(infoId, resourceId, "2",
                                    input.getText().toString());
                        }
                    })
                    .setNegativeButton(R.string.cancel, null).create();
            commentDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(Bundle data, int requestCode) {
        try {
            JSONObject json = new JSONObject(data.getString(AppConstants.RESULT_KEY));
            ReportDetailEntity entity = new ReportDetailEntity();
            entity.setContent(json.optString("content"));
            // These three use textOrNull, so a JSON null or an absent key gives null rather than
            // the text "null". Content uses optString instead and becomes "" when missing.
            entity.setCreateTime(textOrNull(json, "createtime"));
            entity.setReplyTime(textOrNull(json, "replytime"));
            entity.setReplyContent(textOrNull(json, "replycontent"));
            handler.obtainMessage(456, entity).sendToTarget();
        } catch (JSONException e) {
            handler.sendEmptyMessage(AppConfig.REQUEST_FAIL);
        }
    }

    private static String textOrNull(JSONObject json, String name) throws JSONException {
        return json.isNull(name) ? null : json.getString(name);
    }

    @Override
    public void onFailure(Bundle data, int requestCode) {
        handler.sendEmptyMessage(AppConfig.REQUEST_FAIL);
    }
}
