/*
 * Shows a category tree as a list that drills down one level per tap and ends in the content of a
 * leaf entity. navStack holds the entity list of each level and idStack the category id of each
 * level; both start with one root entry and are pushed and popped in pairs by
 * ColumnItemClickListener and ColumnBackClickListener, which change this fragment's
 * package-visible fields directly. onCreateView decides from the host activity and the parent
 * fragment how the top bar looks. onActivityCreated then reads the arguments, finds the views and
 * loads data. Loading queries the model for local children, shows them, and then asks the model to
 * fetch data. refreshList replaces the top level with a new query.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.components.base.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.components.base.column.model.ColumnModel;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 多级分类页
 * 采用ListView逐级展开子分类，到达最底层后进入信息流
 */
public class ColumnMultiFragment extends Fragment {
    /**
     * Public, so code outside this class can show or hide the top bar.
     */
    public RelativeLayout topLayout;
    private View rootView;
    /**
     * 顶部标题
     */
    private String title;
    Button backButton;
    /**
     * 含有子层级,可供展开的标题列表视图
     */
    ListView listView;
    private Button settingButton;
    /**
     * 顶部标题视图
     */
    private TextView titleView;
    /**
     * 展示进度条，用于数据第一次请求时
     */
    ProgressBar progressBar;
    /**
     * 数据节点为空时展示
     */
    LinearLayout noDataLayout;

    /**
     * 当前展现的分类的接收机
     */
    private Handler handler;
    /**
     * 分类的数据模型
     */
    ColumnModel model;
    /**
     * 保存每一层级的条目列表 类似于一个数组栈
     */
    public ArrayList navStack;
    /**
     * Replaced with a new adapter each time the shown level changes, never refilled in place.
     */
    ColumnMultiAdapter adapter;
    /**
     * 用于标记当前使用的分类Id，在clickListener中会动态改变。
     */
    String cateId;
    /**
     * 临时保存的数据
     */
    ArrayList currentEntities = new ArrayList();
    /**
     * 用于保存记录访问的页面层级顺序，以供返回使用
     */
    ArrayList idStack = new ArrayList();
    /**
     * 标注是否为顶级分类页（未嵌套在其他Fragment中）
     */
    protected boolean topLevel = true;
    /**
     * 标注是否处于主界面的framelayout中
     */
    protected boolean inIndexFrame = true;

    /**
     * 初始化视图
     */
    private void initViews() {
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
        // 顶部左上的返回按钮
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        // 顶部右上的设置按钮
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        // 顶部标题
        titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
        // "正在加载......"提示
        progressBar = (ProgressBar) rootView
                .findViewById(R.id.classify_progressbar);
        // 该分类下暂时无内容展示
        noDataLayout = (LinearLayout) rootView
                .findViewById(R.id.classify_nodata);
        // 条目标题列表, 点击选中背景设置为透明
        listView = (ListView) rootView.findViewById(R.id.classify_mult_list);
        // The selector is fully transparent, so a pressed row shows no highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 初始化ArrayList，用来保存页面状态
        navStack = new ArrayList();
        // The top bar is hidden when this fragment is nested in another fragment.
        if (topLevel) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        // The settings button is made visible even when the whole top bar is hidden.
        if (inIndexFrame) {
            // 顶级分类，顶部的左上角会有一个顶级button，因此不需要显示返回上级的箭头按钮。
            backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
            settingButton.setVisibility(View.VISIBLE);
        } else {
            // 用户通过上一页点击进入的新分类，需要显示返回上级的箭头
            backButton
                    .setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
        }
        titleView.setText(title);
    }

    /**
     * 获取数据，加载视图。
     */
    @SuppressLint("HandlerLeak")
    private void initData() {
        // The root id is pushed here and the root list is pushed in loadEntities, so both stacks
        // start at depth 1.
        handler = new ColumnMultiHandler(this);
        // 记录顶层分类id
        idStack.add(cateId);
        model = new ColumnModel(getActivity(), handler);
        // Entities are loaded before listeners are bound, so navStack already has a top level when
        // a tap arrives.
        loadEntities();
        bindListeners();
    }

    /**
     * The progress bar is hidden here only when the local query returns items; otherwise it stays
     * visible.
     */
    private void loadEntities() {
        progressBar.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        queryEntities();
        if (currentEntities.size() > 0) {
            progressBar.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        }
        // Pushes the root level that the back and item listeners treat as the bottom of the stack.
        navStack.add(currentEntities);
        model.fetchData(cateId);
    }


    /**
     * Requires navStack to be non-empty, so loadEntities must have run. The top entry is swapped
     * for the new query; for example, [root, A] becomes [root, A2]. The new list also replaces
     * whatever adapter the list view was showing.
     */
    final void refreshList() {
        queryEntities();
        if (currentEntities.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        navStack.remove(navStack.size() - 1);
        navStack.add(currentEntities);
    }
    /**
     * 查询当前分类下的子分类数据
     */
    private void queryEntities() {
        // Both arguments are cateId here, whereas ColumnItemClickListener passes the tapped
        // entity's id as the second one.
        currentEntities = model.queryChildren(cateId, cateId);
        adapter = new ColumnMultiAdapter(getActivity(), currentEntities);
        listView.setAdapter(adapter);
    }

    /**
     * Each listener gets this fragment and changes its fields directly.
     */
    public void bindListeners() {
        listView.setOnItemClickListener(new ColumnItemClickListener(this));
        backButton.setOnClickListener(new ColumnBackClickListener(this));
        settingButton.setOnClickListener(new ColumnSettingClickListener(this));
    }

    /**
     * getArguments() must be non-null; a missing key leaves the field null.
     */
    public void readArguments() {
        Bundle args = getArguments();
        cateId = args.getString("cateId");
        title = args.getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.column_multi_fragment, container,
                false);
        // Decides the back icon and settings button shown by initViews.
        if (getActivity() instanceof IndexFrameHost) {
            inIndexFrame = true;
        } else {
            inIndexFrame = false;
        }
        // The top bar shows only when this fragment is not nested in another fragment.
        if (getParentFragment() == null) {
            // 未嵌套在其他Fragment中，显示顶部栏
            topLevel = true;
        } else {
            // 作为子Fragment嵌入时隐藏顶部栏
            topLevel = false;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // readArguments sets cateId and title before initViews shows the title and initData pushes
        // cateId.
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        initData();
    }

}
