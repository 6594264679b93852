/*
 * Receives evaluation results on this handler. It either shows a success toast and closes the
 * evaluation screen, or shows the returned error text.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.EvaluateResult;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.zhjh.R;

//评价handler
class EvaluateHandler extends Handler {
	final LeaderMailEvaluate evaluate;

	EvaluateHandler(LeaderMailEvaluate evaluate) {
		this.evaluate = evaluate;
	}

	public void handleMessage(Message msg) {
		// Only messages with arg1 EVALUATED are handled, and obj must then be an EvaluateResult;
		// anything else is ignored.
		if (msg.arg1 == LeaderMailModel.EVALUATED) {
			EvaluateResult result = (EvaluateResult) msg.obj;
			// A null or empty error message counts as success; any non-empty text is treated as
			// the failure reason and shown as it is.
			if (result.getErrorMessage() == null || "".equals(result.getErrorMessage())) {
				Toast.makeText(evaluate, "评价成功", Toast.LENGTH_SHORT).show();
				// 成功的话，关闭当前页面
				evaluate.finish();
				evaluate.overridePendingTransition(0, R.anim.activity_out);
			} else {
				// On failure the activity is not finished.
				Toast.makeText(evaluate, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
