/*
 * Validates and sends the feedback form on tap, showing the progress dialog that OpinionHandler
 * dismisses when the result arrives.
 */
package com.eldero.android.product.application.control.activity;

import android.view.View;
import android.widget.Toast;

import com.eldero.android.platform.util.AppUtils;

class OpinionSubmitListener implements View.OnClickListener {
    final Opinion opinion;

    OpinionSubmitListener(Opinion opinion) {
        this.opinion = opinion;
    }

    @Override
    public void onClick(View v) {
        // Content is trimmed, so whitespace-only input counts as empty; contact is sent as typed.
        String content = opinion.opinionEdit.getText().toString().trim();
        String contact = opinion.contactEdit.getText().toString();
        // Taps that isFastDoubleClick reports as too quick are dropped, so one submission is not
        // sent twice.
        if (!AppUtils.isFastDoubleClick()) {
            if ("".equals(content)) {
                Toast.makeText(opinion, "您还没有输入内容", Toast.LENGTH_SHORT)
                        .show();
            } else {
                new AppUtils().hideKeyboard(opinion);
                opinion.progressDialog.show();
                opinion.opinionPresenter.submitOpinion(content, contact,
                        opinion.userName);
            }
        }
    }
}
