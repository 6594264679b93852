/*
 * Shows the categories of one channel as tabs over a ViewPager, with one child fragment page per
 * category built by ColumnPagerAdapter. Setup follows the order readArguments, initViews,
 * setupViews. The model is built with a ColumnPagerHandler that holds this fragment, and loads the
 * cache before requesting fresh data. refreshPages copies pendingEntities into the list the pager
 * adapter holds and then rebuilds the tabs. Activity results that report a finished read are
 * forwarded to the current page's info-list fragment.
 */
package com.eldero.android.product.components.base.column.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldero.android.platform.widget.viewPagerIndicator.TabPageIndicator;
import com.eldero.android.product.components.base.column.adapter.ColumnPagerAdapter;
import com.eldero.android.product.components.base.column.model.ColumnModel;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.base.infoList.fragment.InfoListFragment;
import com.eldero.android.product.components.base.infoList.fragment.InfoListPagerFragment;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 横向滑动分类
 * 采用ViewPagerIndicator和ViewPager包装fragment的模式实现
 */
public class ColumnScrollFragment extends Fragment implements View.OnClickListener {
    private View rootView;
    /**
     * 顶部标题
     */
    private String title;
    /**
     * Package-visible, so other classes in this package can reach the pager.
     */
    ViewPager pager;
    Button backButton;
    private Button settingButton;
    /**
     * 顶部标题视图
     */
    private TextView titleView;
    /**
     * 使用ViewPagerIndicator标签切换视图
     */
    private TabPageIndicator indicator;
    /**
     * 展示进度条，用于数据第一次请求时
     */
    ProgressBar progressBar;
    /**
     * 数据节点为空时展示
     */
    LinearLayout noDataLayout;

    /**
     * ViewPagerIndicator标签切换视图绑定的适配器
     */
    private ColumnPagerAdapter pagerAdapter;
    /**
     * 消息处理器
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
     * 用于保存请求出的数据列表
     */
    ArrayList entities = new ArrayList();
    /**
     * A staging list that refreshPages copies into entities; changing it alone does nothing on
     * screen.
     */
    ArrayList pendingEntities = new ArrayList();
    /**
     * 当前片段所在的分页的位置（左右划动）
     */
    int pageIndex = 0;
    /**
     * 说明此界面是否为顶级界面
     */
    protected boolean topLevel = true;
    /**
     * 是否展示无数据状态
     */
    boolean showEmptyState = false;

    /**
     * 初始化视图
     */
    private void initViews() {
        // 顶部左上的返回按钮
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        // 顶部右上的设置按钮
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        // The title text view; it is filled from the title argument once the views are found.
        titleView = (TextView) rootView.findViewById(R.id.top_title_txt);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        // The tab strip that is bound to the pager in setupViews.
        indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        // “正在加载......”提示
        progressBar = (ProgressBar) rootView
                .findViewById(R.id.classify_progressbar);
        // 该分类下暂时无内容展示
        noDataLayout = (LinearLayout) rootView
                .findViewById(R.id.classify_nodata);
        // title must already be read by readArguments, which onActivityCreated calls first.
        titleView.setText(title);
        // topLevel was set in onCreateView, before this runs.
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
        handler = new ColumnPagerHandler(this);
        // The pages are child fragments of this fragment, and the adapter gets the entities list
        // itself, which refreshPages refills in place.
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(),
                entities, getActivity());
        // One page on each side of the current page is kept alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pagerAdapter);
        // TabPageIndicator.setViewPager throws when the pager has no adapter, so this must follow
        // pager.setAdapter.
        indicator.setViewPager(pager);
        model = new ColumnModel(getActivity(), handler);
        loadData();
        // The listener goes on the indicator rather than the pager, because the indicator makes
        // itself the pager's listener and passes page changes on.
        indicator
                .setOnPageChangeListener(new ColumnPageChangeListener(this));
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    private void loadData() {
        progressBar.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        // The cache is read before the network request, so cached pages can show while the request
        // runs.
        model.loadCache(channelId);
        model.requestData(channelId);
    }

    /**
     * entities is cleared and refilled rather than replaced, because the pager adapter holds this
     * object. pagerAdapter.refresh updates the pages, and the indicator is then told to rebuild
     * its tabs. The empty-state layout is toggled only when showEmptyState is true.
     */
    void refreshPages() {
        entities.clear();
        entities.addAll(pendingEntities);
        if (showEmptyState) {
            if (entities.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        pagerAdapter.refresh();
        indicator.notifyDataSetChanged();
    }

    /**
     * getArguments() must be non-null; a missing key leaves the field null.
     */
    public void readArguments() {
        Bundle args = getArguments();
        channelId = args.getString("channelId");
        title = args.getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cloning the inflater with this theme wrapper applies the StyledIndicators style to this
        // layout only, not to the whole activity.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(),
                R.style.StyledIndicators);
        LayoutInflater localInflater = inflater
                .cloneInContext(contextThemeWrapper);
        rootView = localInflater.inflate(R.layout.column_scroll_fragment,
                container, false);
        // Only an IndexFrameHost counts as top level, which makes the cast in onClick's back
        // branch hold.
        if (getActivity() instanceof IndexFrameHost) {
            // 用户通过首页左侧导航进入的新界面，topLevel被设置为true。显示侧边导航的顶级button
            topLevel = true;
        } else {
            // 正常分类
            topLevel = false;
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only these two result codes, together with a "result" extra of "readok", are forwarded;
        // any other result is ignored.
        if (resultCode == 33 || resultCode == 44) {
            // The lookup tag follows the tag format FragmentPagerAdapter gives its pages: with a
            // pager id of X and current item 2 it is "android:switcher:X:2".
            if (data != null
                    && "readok".equals(data.getStringExtra("result"))) {
                //注意这里找到ViewPager的图片资讯页面是InfoListFragment还是InfoListPagerFragment
                Fragment currentFragment = getChildFragmentManager()
                        .findFragmentByTag(
                                "android:switcher:" + pager.getId() + ":"
                                        + pager.getCurrentItem());
                // A page of any other type, or no page found under the tag, gets nothing.
                if (currentFragment instanceof InfoListFragment) {
                    InfoListFragment fragment = (InfoListFragment) currentFragment;
                    // 调用相关fragment的onReadResult
                    fragment.onReadResult(data);
                } else if (currentFragment instanceof InfoListPagerFragment) {
                    InfoListPagerFragment fragment = (InfoListPagerFragment) currentFragment;
                    // 调用相关fragment的onReadResult
                    fragment.onReadResult(data);
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments must be read first, because initViews shows the title and loadData uses
        // channelId.
        super.onActivityCreated(savedInstanceState);
        // 先从arguments中读取数据
        readArguments();
        initViews();
        setupViews();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.top_back_btn) {
            // Top level opens the host's side menu; otherwise the back button closes the activity.
            if (topLevel) {
                ((IndexFrameHost) getActivity()).showMenu();
            } else {
                getActivity().finish();
            }
        } else if (view.getId() == R.id.top_setting_btn) {
            ((IndexFrameHost) getActivity()).showSettings();
        }
    }
}
