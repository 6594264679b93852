/*
 * Static help page for the mailbox: it only loads the mail_help layout, sets the title and hands
 * the back button to HelpBackListener.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.eldero.android.zhjh.R;

/** 帮助：信箱的使用说明。 */
public class LeaderMailHelp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_help);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_help);
		findViewById(R.id.top_back_btn).setOnClickListener(new HelpBackListener(this));
	}
}
