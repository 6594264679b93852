/*
 * Sends a rating of a letter's reply. On submit it reads the checked radio button's label and
 * passes it, with the mailnumber, querycode and transactid extras, to LeaderMailModel.evaluate.
 * The answer reaches EvaluateHandler as an EVALUATE message with arg1 EVALUATED and an
 * EvaluateResult, whose empty error means the rating was taken.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.zhjh.R;

/**
 * 评价回复：信件由 "mailnumber"/"querycode"（from "chaxun"）或 "transactid" 指定；结果交给 EvaluateHandler。
 */
public class LeaderMailEvaluate extends Activity implements View.OnClickListener {

	private RadioGroup rating;
	private LeaderMailModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_evaluate);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_evaluate);
		rating = (RadioGroup) findViewById(R.id.mail_rating);
		findViewById(R.id.top_back_btn).setOnClickListener(new EvaluateBackListener(this));
		findViewById(R.id.mail_submit).setOnClickListener(this);
		model = new LeaderMailModel(this, new EvaluateHandler(this));
	}

	public void onClick(View v) {
		Intent intent = getIntent();
		// The button's visible text, not its id, is what the server receives as the evaluation.
		RadioButton checked = (RadioButton) findViewById(rating.getCheckedRadioButtonId());
		model.evaluate(intent.getStringExtra("mailnumber"), intent.getStringExtra("querycode"),
				intent.getStringExtra("transactid"), checked.getText().toString());
	}
}
