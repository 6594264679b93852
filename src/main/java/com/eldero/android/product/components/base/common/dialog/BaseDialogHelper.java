package com.eldero.android.product.components.base.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.eldero.android.zhjh.R;

/** Dialogs of the detail pages. */
public class BaseDialogHelper {

	public BaseDialogHelper(Context context, Handler handler) {
	}

	/** Lists 大/中/小 (which = 0/1/2); a tap calls listener and closes the dialog. */
	public void showFontDialog(Context context, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle(R.string.font_title)
				.setItems(R.array.font_sizes, listener).show();
	}
}
