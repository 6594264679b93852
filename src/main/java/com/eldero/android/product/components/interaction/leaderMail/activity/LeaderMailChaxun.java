/*
 * Looks up a letter by its number and query code within the mailbox named by the sysid extra, then
 * opens LeaderMailContent with the returned letter. The model reports back through a Handler that
 * calls this activity. handleMessage therefore sees either QUERY with the letter or an error code
 * with a message string.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.zhjh.R;

import java.io.Serializable;

/**
 * 信件查询：用信件编号和查询码取回信件，打开信件内容（from "chaxun"）。
 */
public class LeaderMailChaxun extends Activity implements View.OnClickListener, Handler.Callback {

	private EditText numberEdit;
	private EditText codeEdit;
	private LeaderMailModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_chaxun);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_query);
		numberEdit = (EditText) findViewById(R.id.mail_number);
		codeEdit = (EditText) findViewById(R.id.mail_code);
		findViewById(R.id.top_back_btn).setOnClickListener(new ChaxunBackListener(this));
		findViewById(R.id.mail_query_btn).setOnClickListener(this);
		model = new LeaderMailModel(this, new Handler(this));
	}

	public void onClick(View v) {
		model.query(getIntent().getStringExtra("sysid"), numberEdit.getText().toString(),
				codeEdit.getText().toString());
	}

	public boolean handleMessage(Message msg) {
		if (msg.what == LeaderMailModel.QUERY) {
			Intent intent = new Intent(this, LeaderMailContent.class);
			intent.putExtra("from", "chaxun");
			// The number and code are read again from the fields when the answer arrives, and are
			// handed on with from "chaxun" so later pages can name the letter by them.
			intent.putExtra("mailnumber", numberEdit.getText().toString());
			intent.putExtra("querycode", codeEdit.getText().toString());
			intent.putExtra("entity", (Serializable) msg.obj);
			startActivity(intent);
			overridePendingTransition(R.anim.activity_in, 0);
		} else {
			// Any other code carries the error text from LeaderMailModel as a String.
			Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
