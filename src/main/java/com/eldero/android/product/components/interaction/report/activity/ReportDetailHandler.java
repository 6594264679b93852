/*
 * Takes results posted to this handler and writes them into the owning ReportDetailActivity's
 * fields, then calls showDetail to redraw. Code 456 carries a ReportDetailEntity whose millisecond
 * timestamps are formatted for display. CommentHandlerCodes.listSuccess carries the comment list,
 * and submitSuccess closes the comment dialog and asks commentService for the comments again. Any
 * other code shows the bad-network toast.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.platform.util.DateUtil;
import com.eldero.android.product.components.interaction.comment.logic.CommentHandlerCodes;
import com.eldero.android.product.components.interaction.report.logic.ReportDetailEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

class ReportDetailHandler extends Handler {
  final ReportDetailActivity activity;

  ReportDetailHandler(ReportDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 456) {
      activity.detailEntity = (ReportDetailEntity) msg.obj;
      // A null time becomes an empty string, while an empty string leaves createTime unchanged;
      // any other value must parse as a long, or Long.valueOf throws.
      if (!"".equals(activity.detailEntity.getCreateTime()) && activity.detailEntity.getCreateTime() != null) {
        Long createMillis = Long.valueOf(activity.detailEntity.getCreateTime());
        activity.createTime = DateUtil.formatTime(createMillis);
      } else {
        if (activity.detailEntity.getCreateTime() == null) {
          activity.createTime = "";
        }
      }
      if (!"".equals(activity.detailEntity.getReplyTime()) && activity.detailEntity.getReplyTime() != null) {
        Long replyMillis = Long.valueOf(activity.detailEntity.getReplyTime());
        activity.replyTime = DateUtil.formatTime(replyMillis);
      } else {
        if (activity.detailEntity.getReplyTime() == null) {
          activity.replyTime = "";
        }
      }
      // A missing reply is shown as fixed placeholder text.
      if(activity.detailEntity.getReplyContent() == null){
        activity.replyContent = "暂无回复";
      }else{
        activity.replyContent = activity.detailEntity.getReplyContent();
      }
      activity.showDetail();
    } else if (msg.what == CommentHandlerCodes.listSuccess){
      activity.commentList = (ArrayList) msg.obj;
      activity.showDetail();
    } else if (msg.what == CommentHandlerCodes.submitSuccess) {
      if(activity.commentDialog != null){
        activity.commentDialog.dismiss();
        activity.commentService.requestComments(activity.infoId, activity.resourceId, "0", "2", 0);
      }
    }else{
      Toast.makeText(activity, activity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
    }
  }
}
