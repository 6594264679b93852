/*
 * Lists the names of the user's subscriptions in a plain list. initData first fills the list from
 * the rows stored on the device, then asks the server for the logged-in user's list. When
 * SubscribeModel posts MESSAGE_LIST, show replaces the rows with the server's. Any other message,
 * such as an error, is ignored here, so the device's rows stay in view.
 */
package com.eldero.android.product.components.base.subscribe.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.AppContext;
import com.eldero.android.product.components.base.subscribe.model.SubscribeEntity;
import com.eldero.android.product.components.base.subscribe.model.SubscribeModel;
import com.eldero.android.product.components.base.user.model.UserInfoHelper;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/** My subscriptions: those on the device first, then the logged-in user's from the server. */
@ContentView(R.layout.list)
public class SubscribeMyListActivity extends AppContext {

	@ViewInject(R.id.list_view)
	private ListView listView;
	/**
	 * Holds only each subscription's name, in list order.
	 */
	private ArrayAdapter<String> adapter;

	@Override
	public void initData() {
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.subscribe);
		findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		// Shown in place of the list while the adapter is empty.
		listView.setEmptyView(findViewById(R.id.list_empty));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		// Created on the UI thread, so the model's messages are handled there and may change the
		// adapter.
		SubscribeModel model = new SubscribeModel(this, new Handler() {
			@Override
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				if (msg.what == SubscribeModel.MESSAGE_LIST) {
					show((ArrayList<SubscribeEntity>) msg.obj);
				}
			}
		});
		show(model.getSubscriptions());
		model.requestList(new UserInfoHelper(this, null).getUserInfo().getUserId());
		super.initData();
	}

	/**
	 * Clears first so that each call replaces the rows instead of appending; an empty list leaves
	 * the empty view showing.
	 */
	private void show(ArrayList<SubscribeEntity> list) {
		adapter.clear();
		for (SubscribeEntity entity : list) {
			adapter.add(entity.getResName());
		}
	}

	@OnClick(R.id.top_back_btn)
	public void backClick(View v) {
		finish();
	}
}
