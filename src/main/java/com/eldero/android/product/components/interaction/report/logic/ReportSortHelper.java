package com.eldero.android.product.components.interaction.report.logic;

import android.content.Context;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/** Builds the category tabs and carries the send screen's handler for ReportSubmitTask. */
public class ReportSortHelper {
    final Handler handler;

    public ReportSortHelper(Context context, Handler handler) {
        this.handler = handler;
    }

    /** One RadioButton per category, its id being its index; the first is checked. */
    public void fillRadioGroup(RadioGroup group, Context context, ArrayList sortList) {
        for (int i = 0; i < sortList.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i);
            button.setText(((ReportSortItem) sortList.get(i)).getName());
            group.addView(button);
        }
        group.check(0);
    }
}
