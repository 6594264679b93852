/*
 * Lists the logged-in user's letters in a pull-to-refresh list. They are loaded from
 * LeaderMailModel with the sysid, logid and logpwd extras on start and on each pull. Answers come
 * back through a Handler that calls this activity, which replaces the whole list or shows the
 * error. Item clicks go to ListItemClickListener, and onActivityResult scrolls back to a row.
 */
package com.eldero.android.product.components.interaction.leaderMail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailEntity;
import com.eldero.android.product.components.interaction.leaderMail.model.LeaderMailModel;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 信件列表：登录用户（extras "sysid", "logid", "logpwd"）的信件，点击查看；从信件返回时回到该行。
 */
public class LeaderMailList extends Activity implements View.OnClickListener, Handler.Callback,
		OnRefreshListener {

	/**
	 * The adapter is built on this very list, so the list is changed in place and
	 * notifyDataSetChanged then redraws the rows.
	 */
	ArrayList<LeaderMailEntity> mailList = new ArrayList<LeaderMailEntity>();
	private ArrayAdapter<LeaderMailEntity> adapter;
	private SingleLayoutListView listView;
	private LeaderMailModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mail_list);
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.mail_list);
		findViewById(R.id.top_back_btn).setOnClickListener(this);
		adapter = new ArrayAdapter<LeaderMailEntity>(this, android.R.layout.simple_list_item_1, mailList);
		listView = (SingleLayoutListView) findViewById(R.id.mail_listview);
		listView.setAdapter(adapter);
		// The list request has no page parameters, so load-more is turned off.
		listView.setCanLoadMore(false);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		model = new LeaderMailModel(this, new Handler(this));
		listView.startRefresh();
		onRefresh();
	}

	public void onRefresh() {
		Intent intent = getIntent();
		model.requestList(intent.getStringExtra("sysid"), intent.getStringExtra("logid"),
				intent.getStringExtra("logpwd"));
	}

	public boolean handleMessage(Message msg) {
		// Ends the refreshing state on every answer, errors included, so the indicator also stops
		// on failure.
		listView.onRefreshComplete();
		if (msg.what == LeaderMailModel.LIST) {
			mailList.clear();
			mailList.addAll((ArrayList<LeaderMailEntity>) msg.obj);
			adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 333) {
			// Result code 333 brings back a position extra, and the list selects one row further:
			// position 2 selects row 3.
			listView.setSelection(data.getIntExtra("position", 0) + 1);
		}
	}

	public void onClick(View v) {
		finish();
		overridePendingTransition(0, R.anim.activity_out);
	}
}
