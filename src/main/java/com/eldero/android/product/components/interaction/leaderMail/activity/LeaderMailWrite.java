/*
 * Composes a letter. The department comes from the "bumen" extra, and the title and body from the
 * two fields. LeaderMailModel.sendMail posts them with the stored login id. On SEND, the returned
 * letter's number and query code are shown in a dialog that closes only through its button, which
 * then finishes the page.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.leaderMail.model.DepartmentEntity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailEntity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.zhjh.R;

/**
 * 写信：主题和内容发往 AppConfig.sysId 的信箱，带上选中的部门（extra "bumen"）；成功后显示信件编号和查询码。
 */
public class LeaderMailWrite extends Activity implements View.OnClickListener, Handler.Callback {

	private DepartmentEntity department;
	private EditText titleEdit;
	private EditText bodyEdit;
	private LeaderMailModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_write);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_write);
		department = (DepartmentEntity) getIntent().getSerializableExtra("bumen");
		// Without a department extra, the mail_dept label keeps its layout text and the letter is
		// sent with an empty department id.
		if (department != null) {
			((TextView) findViewById(R.id.mail_dept)).setText(getString(R.string.mail_to,
					department.getName()));
		}
		titleEdit = (EditText) findViewById(R.id.mail_title);
		bodyEdit = (EditText) findViewById(R.id.mail_body);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		findViewById(R.id.mail_send).setOnClickListener(this);
		model = new LeaderMailModel(this, new Handler(this));
	}

	public void onClick(View v) {
		if (v.getId() == R.id.top_back_btn) {
			finish();
			overridePendingTransition(0, R.anim.activity_out);
		} else {
			model.sendMail(department == null ? "" : department.getId(),
					titleEdit.getText().toString(), bodyEdit.getText().toString());
		}
	}

	public boolean handleMessage(Message msg) {
		if (msg.what == LeaderMailModel.SEND) {
			LeaderMailEntity sent = (LeaderMailEntity) msg.obj;
			// Not cancelable, so the number and query code, needed later to look the letter up,
			// stay shown until the user confirms.
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.mail_sent, sent.getMailNumber(), sent.getQueryCode()))
					.setCancelable(false)
					.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).show();
		} else {
			// Covers MSG_ERROR, whose obj is the server's error text or the network error text.
			Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
		return true;
	}
}
