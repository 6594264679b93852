package com.eldero.android.product.application.control.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.eldero.android.platform.view.MessageDialog;

import java.util.regex.Matcher;

/**
 * Watches the opinion box. It rolls back inserts that fail opinion.pattern and keeps the
 * remaining-characters label current.
 */
class OpinionTextWatcher implements TextWatcher {
    final Opinion opinion;

    OpinionTextWatcher(Opinion opinion) {
        this.opinion = opinion;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Set by onTextChanged for a rejected insert: restore the text saved before the edit and
        // warn. The setText calls this watcher again, and that pass's onTextChanged clears
        // restoringText.
        if (opinion.restoringText) {
            opinion.opinionEdit.setText(opinion.lastContent);
            opinion.opinionEdit.setSelection(opinion.lastContent.length());
            opinion.opinionEdit.invalidate();
            MessageDialog.getInstance().showMessage("不支持表情输入", opinion);
        } else {
            int textLen = editable.length();
            // Above 140 characters the label is left unchanged. For example, 100 characters shows
            // 40 remaining.
            if (textLen <= 140) {
                opinion.sizeText.setText("还可以输入" + (140 - textLen) + "字");
                opinion.sizeText.setTextColor(Color.BLACK);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!opinion.restoringText) {
            opinion.lastContent = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!opinion.restoringText) {
            // Inserted text of two or more chars that fails the pattern is treated as emoji
            if (count >= 2) {
                // The whole tail from the edit's start is matched, not only the inserted span.
                CharSequence subSequence = s.subSequence(start, s.length());
                Matcher matcher = opinion.pattern.matcher(subSequence.toString());
                if (!matcher.matches()) {
                    opinion.restoringText = true;
                }
            }
        } else {
            // This pass comes from the restoring setText. Clearing the flag lets the next edit be
            // checked again.
            opinion.restoringText = false;
        }
    }
}
