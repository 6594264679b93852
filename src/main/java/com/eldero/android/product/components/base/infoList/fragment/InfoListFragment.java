package com.eldero.android.product.components.base.infoList.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadMoreListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.ReadFlagStore;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.infoList.adapter.InfoListAdapter;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.read.ReadPresenter;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.DbUtils;

import java.util.ArrayList;

/**
 * The info list of one column (argument resourceid, title): pull to refresh, more pages at the
 * end, read items greyed. Nested in another fragment it has no top bar.
 */
public class InfoListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener,
		AdapterView.OnItemClickListener {

	SingleLayoutListView listView;
	final ArrayList<InfoListEntity> items = new ArrayList<InfoListEntity>();
	private InfoListAdapter adapter;
	private ReadPresenter presenter;
	private ReadFlagStore flagStore;
	private String resourceId;
	private boolean loadingMore;
	/** 1 keeps the first page on the device (one list only, the headline page) and shows it first. */
	int listType;

	private final Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ReadPresenter.requestCode) {
				ArrayList<InfoListEntity> list = (ArrayList<InfoListEntity>) msg.obj;
				if (!loadingMore) {
					items.clear();
				}
				items.addAll(list);
				listView.setCanLoadMore(list.size() >= AppConfig.PAGE_SIZE);
				onListChanged();
			}
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.info_list_fragment, container, false);
		resourceId = getArguments().getString("resourceid");
		if (getParentFragment() != null) {
			root.findViewById(R.id.top_rl).setVisibility(View.GONE);
		}
		root.findViewById(R.id.top_setting_btn).setVisibility(View.GONE);
		((TextView) root.findViewById(R.id.top_title_txt)).setText(getArguments().getString("title"));
		root.findViewById(R.id.top_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		listView = (SingleLayoutListView) root.findViewById(R.id.info_list);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		presenter = new ReadPresenter(getActivity(), handler);
		flagStore = new ReadFlagStore(getActivity(), DbUtils.create(getActivity(), "jmportal.db", 1, null));
		adapter = new InfoListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
		if (listType == 1) {
			presenter.startLoad();
		}
		listView.pullToRefresh();
	}

	@Override
	public void onRefresh() {
		loadingMore = false;
		flagStore.setFlag("1", "7", "");
		presenter.loadList(resourceId, listType);
	}

	@Override
	public void onLoadMore() {
		loadingMore = true;
		// the flag keys are shared by every list: put back this list's own, its last item's id
		if (items.size() > 0) {
			flagStore.setFlag("1", "7", items.get(items.size() - 1).getInfoId());
		}
		presenter.loadList(resourceId, 0);
	}

	void onListChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openItem((InfoListEntity) parent.getItemAtPosition(position));
	}

	/** Opens the item and marks it read; nested, the parent starts it to get the result back. */
	void openItem(InfoListEntity item) {
		item.setRead(true);
		presenter.markAsRead(item.getInfoId());
		onListChanged();
		Intent intent = WrapFragmentActivity.itemIntent(getActivity(), item);
		if (getParentFragment() != null) {
			getParentFragment().startActivityForResult(intent, 1);
		} else {
			startActivityForResult(intent, 1);
		}
	}

	/** The item came back from its screen: its read and favorite state are taken over. */
	public void onReadResult(Intent data) {
		InfoListEntity back = (InfoListEntity) data.getSerializableExtra("listEntity");
		for (InfoListEntity item : items) {
			if (back != null && item.getInfoId().equals(back.getInfoId())) {
				item.setRead(back.isRead());
				item.setCollection(back.isCollection());
			}
		}
		onListChanged();
	}
}
