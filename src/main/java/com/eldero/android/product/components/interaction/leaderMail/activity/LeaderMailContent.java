/*
 * Shows a letter's title, body and reply from the serialized "entity" extra. The routing extras
 * are kept in package-private fields for the back and evaluate listeners, which receive this
 * activity.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailEntity;
import com.eldero.android.zhjh.R;

/**
 * 信件内容：信件和回复（extra "entity"），来自列表（"position"）或查询（"from" "chaxun"）。
 */
public class LeaderMailContent extends Activity {

	int position;
	String from;
	String mailNumber;
	String queryCode;
	String transactId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_content);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_content);
		Intent intent = getIntent();
		LeaderMailEntity entity = (LeaderMailEntity) intent.getSerializableExtra("entity");
		// position defaults to 0 when the page is opened from a query, which puts no position
		// extra.
		position = intent.getIntExtra("position", 0);
		from = intent.getStringExtra("from");
		mailNumber = intent.getStringExtra("mailnumber");
		queryCode = intent.getStringExtra("querycode");
		// The "entity" extra is required here. Below, an empty reply shows mail_no_reply, and any
		// other reply is filled into the mail_reply format.
		transactId = entity.getTransactId();
		((TextView) findViewById(R.id.mail_title_txt)).setText(entity.getTitle());
		((TextView) findViewById(R.id.mail_body_txt)).setText(entity.getContent());
		((TextView) findViewById(R.id.mail_reply_txt)).setText("".equals(entity.getReply())
				? getString(R.string.mail_no_reply) : getString(R.string.mail_reply, entity.getReply()));
		findViewById(R.id.top_back_btn).setOnClickListener(new ContentBackListener(this));
		findViewById(R.id.mail_evaluate_btn).setOnClickListener(new ContentEvaluateListener(this));
	}
}
