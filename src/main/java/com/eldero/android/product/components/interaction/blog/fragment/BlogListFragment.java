/*
 * Shows a pull-to-refresh list of blog entries for one resource and opens the detail screen when
 * an entry is tapped. onCreateView finds the views and works out how the top bar should look from
 * the host activity and parent fragment; onActivityCreated then runs setupViews and refreshData.
 * Requests go through BlogModel, whose results arrive on a BlogListHandler, and updateList merges
 * newBlogList into blogList before refreshing the adapter. With type 1, entries are fetched by
 * page number; otherwise a time and id cursor taken from the last entry is used. isRefreshing and
 * isLoadingMore record which kind of load is running.
 */
package com.eldero.android.product.components.interaction.blog.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.widget.pullToRefresh.OnLoadMoreListener;
import com.eldero.android.platform.widget.pullToRefresh.OnRefreshListener;
import com.eldero.android.platform.widget.pullToRefresh.SingleLayoutListView;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.interaction.blog.activity.BlogDetailActivity;
import com.eldero.android.product.components.interaction.blog.adapter.BlogListAdapter;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.product.components.interaction.blog.model.BlogModel;
import com.eldero.android.zhjh.R;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private View rootView;
    public Button backButton;
    public Button settingButton;
    public RelativeLayout topLayout;
    public TextView titleText;
    SingleLayoutListView listView;
    LinearLayout noDataLayout;

    private BlogModel blogModel;
    private Handler handler;
    private BlogListAdapter adapter;
    private String title;
    /**
     * The adapter is built on this same list, so updateList changes it in place and then notifies
     * the adapter.
     */
    ArrayList blogList = new ArrayList();
    ArrayList newBlogList = new ArrayList();
    /**
     * Sent with every request. With no arguments it keeps this empty default, while a bundle
     * without the key sets it to null.
     */
    private String resourceId = "";
    protected boolean showTopLayout = true;
    protected boolean hostIsIndexFrame = true;
    /**
     * 加载类型，1.分页加载 其他.按时间向后加载
     **/
    private int type = 1;
    int page = 1;
    // 0新增和刷新 1向后加载
    private int loadMode = 0;
    private String lastTime = "";
    private String lastId = "";
    /**
     * Both flags are set before every request, and updateList clears the list first only while
     * isRefreshing is true.
     */
    boolean isRefreshing = true;
    boolean isLoadingMore = false;
    /**
     * The empty-state view is toggled only while this is true.
     */
    boolean showNoData = false;

    @SuppressLint("HandlerLeak")
    private void setupViews() {

        readArguments();
        // The handler receives BlogModel's results, so it has to exist before blogModel is built.
        handler = new BlogListHandler(this);
        blogModel = new BlogModel(getActivity(), handler);
        adapter = new BlogListAdapter(getActivity(), blogList);
        listView.setAdapter(adapter);
        titleText.setText(title);
        if (showTopLayout) {
            topLayout.setVisibility(View.VISIBLE);
        } else {
            topLayout.setVisibility(View.GONE);
        }
        if (hostIsIndexFrame) {
            backButton.setBackgroundResource(R.drawable.top_backbtn_selector);
        } else {
            backButton.setBackgroundResource(R.drawable.top_arrow_backbtn_selector);
            settingButton.setVisibility(View.GONE);
        }
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
    }

    /**
     * 更新数据
     **/
    final void updateList() {
        // A refresh replaces the list and a load-more appends to it: with 20 entries shown and 10
        // new ones, a load-more gives 30 but a refresh gives 10.
        if (isRefreshing) {
            blogList.clear();
        }
        blogList.addAll(newBlogList);
        if (showNoData) {
            if (blogList.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求微博分页加载数据
     **/
    private void requestBlogs() {
        blogModel.requestBlogList(resourceId, page);
    }

    /**
     * 请求微博向后加载数据
     **/
    private void requestBlogsWithTime() {
        // A refresh clears the cursor and uses mode 0. A load-more uses mode 1 with the last
        // entry's time divided by 1000 (e.g. 1500000 becomes "1500") and that entry's id. If the
        // list is empty the previous cursor is kept, and if neither flag is set loadMode keeps its
        // last value.
        if (isRefreshing) {
            loadMode = 0;
            lastTime = "";
            lastId = "";
        } else if (isLoadingMore) {
            loadMode = 1;
            if (blogList.size() > 0) {
                lastTime = String.valueOf(((BlogEntity) blogList.get(blogList.size() - 1)).getWeibotime() / 1000);
                lastId = ((BlogEntity) blogList.get(blogList.size() - 1)).getWeiboid();
            }
        }
        blogModel.requestBlogStream(resourceId, loadMode, lastTime, lastId);
    }

    @SuppressLint("ResourceAsColor")
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resourceId = bundle.getString("resourceid");
            title = bundle.getString("title");
            type = bundle.getInt("type", 1);
        }
    }

    public void refreshData() {
        // Resets to page 1 as a refresh, asks the model for local blogs, and then issues the
        // request that matches type.
        listView.startRefresh();
        page = 1;
        isRefreshing = true;
        isLoadingMore = false;
        blogModel.loadLocalBlogs(resourceId);
        if (type == 1) {
            // 请求所有微博列表
            requestBlogs();
        } else {
            // 请求微博流
            requestBlogsWithTime();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.microblog_home_fragment, null);
        backButton = (Button) rootView.findViewById(R.id.top_back_btn);
        settingButton = (Button) rootView.findViewById(R.id.top_setting_btn);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_rl);
        titleText = (TextView) rootView.findViewById(R.id.top_title_txt);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.microblog_nodata);
        listView = (SingleLayoutListView) rootView.findViewById(R.id.micro_listview);
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        listView.setMoveToFirstItemAfterRefresh(true);
        listView.setDoRefreshOnUIChanged(false);
        // Decides both the back-button style and whether a back click opens the menu or finishes
        // the activity.
        if (getActivity() instanceof IndexFrameHost) {
            hostIsIndexFrame = true;
        } else {
            hostIsIndexFrame = false;
        }
        // Only a fragment that is not nested in another fragment shows its own top bar.
        if (getParentFragment() == null) {
            showTopLayout = true;
        } else {
            showTopLayout = false;
        }
        return rootView;
    }

    @Override
    public void onRefresh() {
        // A refresh happens only when the list is scrolled to its first row; otherwise page and
        // the flags stay as they were.
        if (listView.getFirstVisiblePosition() == 0) {
            page = 1;
            isRefreshing = true;
            isLoadingMore = false;
            if (type == 1) {
                // 请求所有微博列表
                requestBlogs();
            } else {
                // 请求微博流
                requestBlogsWithTime();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        page++;
        // Once page has been advanced, both flags switch so that updateList appends and
        // requestBlogsWithTime builds a cursor; page itself is sent only in paged mode.
        isRefreshing = false;
        isLoadingMore = true;
        if (type == 1) {
            // 请求所有微博列表
            requestBlogs();
        } else {
            // 请求微博流
            requestBlogsWithTime();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // refreshData needs the blogModel that setupViews creates, so setupViews has to run first.
        setupViews();
        refreshData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back_btn) {
            // The cast is made only when onCreateView found an IndexFrameHost host.
            if (hostIsIndexFrame) {
                ((IndexFrameHost) getActivity()).showMenu();
            } else {
                getActivity().finish();
            }

        } else if (v.getId() == R.id.top_setting_btn) {
            if (getActivity() instanceof IndexFrameHost) {
                ((IndexFrameHost) getActivity()).showSettings();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent detailIntent = new Intent(getActivity(), BlogDetailActivity.class);
        // Adapter position 1 maps to blogList index 0, so one row is expected above the entries.
        // The extra key matches the one BlogDetailActivity reads.
        detailIntent.putExtra("microBlogEntity", (Serializable) blogList.get(position - 1));
        startActivity(detailIntent);
    }
}
