/*
 * Shows one level of categories as a grid inside a pull-to-refresh scroll view, and opens an
 * entity's content in WrapFragmentActivity when its cell is tapped. onCreateView decides from the
 * host activity whether this is a top-level screen. onActivityCreated then reads the arguments,
 * finds the views and wires the model, adapter and listeners. ColumnModel is built with a
 * ColumnLevelHandler that holds this fragment. updateList copies pendingEntities into the list the
 * grid adapter holds. Loading reads the cache first and then requests fresh data. A pull to
 * refresh only repeats the request.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.view.MyGridView;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.PushRefreshScrollView;
import com.eldero.android.product.components.WrapFragmentActivity;
import com.eldero.android.product.components.base.column.adapter.ColumnGridAdapter;
import com.eldero.android.product.components.base.column.model.ColumnEntity;
import com.eldero.android.product.components.base.column.model.ColumnModel;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 单级宫格分类页
 * 采用PushRefreshScrollView包装GridView方式实现
 */
public class ColumnLevelFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, OnRefreshListener {
    private View rootView;
    private Button backButton;
    private Button settingButton;

    private TextView titleView;
    /**
     * Package-visible, like several fields below, so other classes in this package can reach them.
     */
    PushRefreshScrollView refreshScrollView;
    private MyGridView gridView;

    private String title;
    /**
     * 展示进度条，用于数据第一次请求时
     */
    ProgressBar progressBar;
    /**
     * 数据节点为空时展示
     */
    LinearLayout noDataLayout;

    private ColumnGridAdapter gridAdapter;
    /**
     * 当前展现的分类的接收机
     */
    private Handler handler;
    /**
     * 分类的数据模型
     */
    ColumnModel model;
    /**
     * 每个分类都有一个id作为唯一标识符
     */
    String channelId;
    /**
     * 接收请求出的数据列表
     */
    ArrayList entities = new ArrayList();
    /**
     * A staging list that updateList copies into entities; filling it changes nothing on screen
     * until updateList runs.
     */
    ArrayList pendingEntities = new ArrayList();
    /**
     * 说明此界面是否为顶级界面
     */
    protected boolean topLevel = true;
    /**
     * 是否展示无数据状态
     */
    boolean showEmptyState = false;

    private void initViews() {
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
        progressBar = (ProgressBar) rootView
                .findViewById(R.id.classify_progressbar);
        noDataLayout = (LinearLayout) rootView
                .findViewById(R.id.classify_nodata);
        refreshScrollView = (PushRefreshScrollView) rootView
                .findViewById(R.id.classify_level_scroll);
        // The grid is inflated on its own and handed to the scroll view as its content, not found
        // in the fragment layout.
        gridView = (MyGridView) LayoutInflater.from(getActivity()).inflate(
                R.layout.column_level_grid, null);
        refreshScrollView.setContentView(gridView);
        titleView.setText(title);
        // topLevel was already set in onCreateView, which runs before this method.
        if (topLevel) {
            // 顶级分类，顶部的左上角会有一个顶级button，因此不需要显示返回上级的箭头按钮。
            backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
            settingButton.setVisibility(View.VISIBLE);
        } else {
            // 用户通过上一页点击进入的新分类，需要显示返回上级的箭头
            backButton
                    .setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        }
    }

    @SuppressLint("HandlerLeak")
    private void setupViews() {
        // The handler must exist before the model, which is constructed with it.
        handler = new ColumnLevelHandler(this);
        gridAdapter = new ColumnGridAdapter(getActivity(), entities);
        // The adapter is given the entities list itself, which updateList later refills in place.
        gridView.setAdapter(gridAdapter);
        model = new ColumnModel(getActivity(), handler);
        // Data loading starts before the refresh, item and button listeners are attached.
        loadData();
        refreshScrollView
                .setOnRefreshListener(this);
        gridView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    private void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        // The cache is read before the network request, so cached items can show while the request
        // runs.
        model.loadCache(channelId);
        model.requestData(channelId);
    }

    /**
     * The list is cleared and refilled rather than replaced, because the adapter keeps a reference
     * to this exact object. For example, if entities holds 5 items and pendingEntities holds 3,
     * entities ends with those 3. With showEmptyState true the empty layout is then hidden. The
     * progress bar is not changed here.
     */
    void updateList() {
        entities.clear();
        entities.addAll(pendingEntities);
        if (showEmptyState) {
            if (entities.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * getArguments() must be non-null with these keys set before onActivityCreated; a missing key
     * leaves the field null.
     */
    public void readArguments() {
        Bundle args = getArguments();
        channelId = args.getString("channelId");
        title = args.getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.column_level_fragment, container,
                false);
        // Only a host that is an IndexFrameHost counts as top level, which makes the cast in
        // onClick hold.
        if (getActivity() instanceof IndexFrameHost) {
            // 用户通过首页左侧导航进入的新界面，topLevel被设置为true。显示侧边导航的顶级button
            topLevel = true;
        } else {
            // 正常分类
            topLevel = false;
        }
        return rootView;
    }

    /**
     * Only the request is repeated; unlike loadData, the cache is not reread and the progress bar
     * is not shown.
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        model.requestData(channelId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order matters. readArguments reads the title that initViews shows, and setupViews
        // uses the views that initViews finds.
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        setupViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back_btn) {
            // Top level opens the host's side menu; otherwise the back button closes the activity.
            if (topLevel) {
                ((IndexFrameHost) getActivity()).showMenu();
            } else {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.top_setting_btn) {
            // The settings button is guarded by a type check, since this fragment can sit in other
            // activities.
            if (getActivity() instanceof IndexFrameHost) {
                ((IndexFrameHost) getActivity()).showSettings();
            }
        }
    }

    /**
     * The position indexes entities, the same list the grid adapter shows.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 跳转到详情列表
        ColumnEntity item = (ColumnEntity) entities.get(position);
        Intent intent = new Intent(getActivity(), WrapFragmentActivity.class);
        intent.putExtra("from", "classify");
        intent.putExtra("classifyEntity", item);
        startActivity(intent);
    }
}
