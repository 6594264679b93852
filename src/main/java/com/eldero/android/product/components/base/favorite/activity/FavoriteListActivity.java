/*
 * Lists the favorites stored by FavoriteManager and opens a tapped one in WrapFragmentActivity.
 * initData wires the adapter to the favorites list once. onResume refills that same list in place,
 * so the adapter only needs notifyDataSetChanged.
 */
package com.eldero.android.product.components.base.favorite.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.platform.AppContext;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.favorite.service.FavoriteManager;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/** My favorites; read again on every return, since an opened item may be unfavorited. */
@ContentView(R.layout.list)
public class FavoriteListActivity extends AppContext implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.list_view)
	private ListView listView;
	/**
	 * Shared by reference with the adapter. It is never replaced, only cleared and refilled.
	 */
	private final ArrayList<InfoListEntity> favorites = new ArrayList<InfoListEntity>();
	private InfoListAdapter adapter;

	@Override
	public void initData() {
		((TextView) findViewById(R.id.top_title_txt)).setText(R.string.favorite);
		findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		// With no favorites, the list_empty view is shown instead of the list.
		listView.setEmptyView(findViewById(R.id.list_empty));
		adapter = new InfoListAdapter(this, favorites);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		super.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		favorites.clear();
		// A fresh FavoriteManager is created on each resume, and a database error gives an empty
		// list.
		favorites.addAll(new FavoriteManager(this, null).getFavorites());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entity goes through WrapFragmentActivity's "item" route, which builds its page or
		// its picture viewer.
		startActivity(WrapFragmentActivity.itemIntent(this, favorites.get(position)));
	}

	@OnClick(R.id.top_back_btn)
	public void backClick(View v) {
		finish();
	}
}
