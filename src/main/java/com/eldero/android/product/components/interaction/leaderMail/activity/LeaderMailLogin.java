/*
 * Logs in to the mailbox with the typed user and password through LeaderMailModel and closes
 * itself once the server accepts them. By the time the LOGIN message arrives, the model has
 * already written loginId and loginPwd to the "user" preferences, so the login is stored when this
 * page closes. A failure shows the error text and keeps the page open.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.zhjh.R;

/**
 * 登录：服务器接受后 LeaderMailModel 保存 loginId/loginPwd，页面关闭。
 */
public class LeaderMailLogin extends Activity implements View.OnClickListener, Handler.Callback {

	private EditText userEdit;
	private EditText passwordEdit;
	private LeaderMailModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_login);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_login);
		userEdit = (EditText) findViewById(R.id.mail_user);
		passwordEdit = (EditText) findViewById(R.id.mail_password);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		findViewById(R.id.mail_login_btn).setOnClickListener(this);
		model = new LeaderMailModel(this, new Handler(this));
	}

	public void onClick(View v) {
		if (v.getId() == R.id.top_back_btn) {
			finish();
			overridePendingTransition(0, R.anim.activity_out);
		} else {
			// The typed values are sent as they are, empty fields included.
			model.login(userEdit.getText().toString(), passwordEdit.getText().toString());
		}
	}

	public boolean handleMessage(Message msg) {
		if (msg.what == LeaderMailModel.LOGIN) {
			finish();
			overridePendingTransition(0, R.anim.activity_out);
		} else {
			Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
