/*
 * Handles submit results posted for ReportSendActivity. Codes 456 and 222 both dismiss the
 * progress dialog, toast the message, clear the input, set the static reportSent flag and close
 * the screen. 456 also sets ReportFlags.refreshNeeded, while 222 also empties the attachment list.
 * Code 111 only shows the message and keeps the screen open; any other code shows the bad-network
 * text.
 */
package com.eldero.android.product.components.interaction.report.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.product.components.interaction.report.common.ReportFlags;
import com.eldero.android.zhjh.R;

class ReportSendHandler extends Handler {
  final ReportSendActivity sendActivity;

  ReportSendHandler(ReportSendActivity sendActivity) {
    this.sendActivity = sendActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    // The cast runs before the code is checked, so every message must carry a String or null in
    // obj.
    String message = (String) msg.obj;
    if (msg.what == 456) {
      ReportFlags.refreshNeeded = true;
      sendActivity.progressDialog.dismiss();
      Toast.makeText(sendActivity, message, Toast.LENGTH_SHORT).show();
      sendActivity.reportContent.setText("");
      ReportSendActivity.reportSent =true;
      new AppUtils().hideKeyboard(sendActivity);
      sendActivity.finish();
    } else if (msg.what == 222) {
      sendActivity.progressDialog.dismiss();
      Toast.makeText(sendActivity, message, Toast.LENGTH_SHORT).show();
      ReportSendActivity.reportSent =true;
      sendActivity.reportContent.setText("");
      sendActivity.finish();
      sendActivity.fileList.clear();
      sendActivity.upFileLayout.setVisibility(View.GONE);
    } else if (msg.what == 111) {
      sendActivity.progressDialog.dismiss();
      Toast.makeText(sendActivity, message, Toast.LENGTH_SHORT).show();
    } else {
      sendActivity.progressDialog.dismiss();
      Toast.makeText(sendActivity, sendActivity.getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
    }
  }
}
