/*
 * Closes the feedback screen on tap: finishes the activity, plays activity_out as its exit
 * animation with no enter animation, and hides the soft keyboard.
 */
package com.eldero.android.product.application.control.activity;

import android.view.View;

import com.eldero.android.platform.util.AppUtils;
import com.eldero.android.zhjh.R;

class OpinionCloseListener implements View.OnClickListener {
    final Opinion opinion;

    OpinionCloseListener(Opinion opinion) {
        this.opinion = opinion;
    }

    @Override
    public void onClick(View v) {
        opinion.finish();
        // overridePendingTransition takes effect only when called right after finish.
        opinion.overridePendingTransition(0,
                R.anim.activity_out);
        new AppUtils().hideKeyboard(opinion);
    }
}
