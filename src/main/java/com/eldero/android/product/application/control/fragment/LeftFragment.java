/*
 * Shows the home screen's channel grid and opens the chosen channel's fragment in the host
 * activity. onCreateView builds the views, then creates LeftFragmentHandler and hands it to the
 * fragment factory and IndexFrameModel, which post their results to it. The handler fills
 * sourceList and calls refreshList, which copies it into the adapter's list and opens the first
 * channel.
 */
package com.eldero.android.product.application.control.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.eldero.android.product.application.control.adapter.ChannelAdapter;
import com.eldero.android.product.components.IndexFrameFragmentFactory;
import com.eldero.android.product.components.base.indexFrame.activity.IndexFrameHost;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameModel;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * @description 首页左侧界面
 */
public class LeftFragment extends Fragment implements AdapterView.OnItemClickListener {

    private View rootView;
    private GridView gridView;
    ProgressDialog progressDialog;
    private IndexFrameFragmentFactory fragmentFactory;
    IndexFrameModel indexFrameModel;
    private ChannelAdapter adapter;
    /**
     * The adapter's own list; it is cleared and refilled in place, never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private ArrayList<IndexFrameEntity> displayList = new ArrayList<IndexFrameEntity>();
    /**
     * Replaced wholesale by LeftFragmentHandler on each channel message, and only copied into
     * displayList, never shown directly.
     */
    ArrayList<IndexFrameEntity> sourceList = new ArrayList<IndexFrameEntity>();

    private Handler handler;

    /**
     * Static, so the selected index is shared by every instance of this class.
     */
    public static int currentPosition = 0;

    private void initViews() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.please_wait));
        gridView = (GridView) rootView.findViewById(R.id.gridview);
    }

    @SuppressLint("HandlerLeak")
    private void initAdapter() {
        // The handler must exist before the factory and model, which both take it.
        handler = new LeftFragmentHandler(this);
        fragmentFactory = new IndexFrameFragmentFactory(getActivity(), handler);
        indexFrameModel = new IndexFrameModel(getActivity(), handler);
        adapter = new ChannelAdapter(displayList, getActivity());
        gridView.setAdapter(adapter);
        loadData();
        gridView.setOnItemClickListener(this);
    }

    /**
     * 加载信息
     */
    private void loadData() {
        // The dialog stays up until LeftFragmentHandler gets a non-empty channel list, a retry or
        // another message code.
        progressDialog.show();
        indexFrameModel.requestData();
        indexFrameModel.requestColumns();
    }

    /**
     * 更新列表数据
     */
    void refreshList() {
        displayList.clear();
        displayList.addAll(sourceList);
        adapter.notifyDataSetChanged();
        // An empty list keeps the old index and opens nothing; otherwise the first channel is
        // selected and shown.
        if (displayList.size() > 0) {
            currentPosition = 0;
            showSelectedFragment();
        }
    }

    /**
     * 切换至指定页面
     */
    private void showSelectedFragment() {
        IndexFrameEntity entity = displayList.get(currentPosition);
        Fragment fragment = fragmentFactory.createFragment(entity);
        // The factory may return null and the activity may be detached or not an IndexFrameHost;
        // then nothing is switched.
        if (getActivity() != null
                && getActivity() instanceof IndexFrameHost
                && fragment != null) {
            ((IndexFrameHost) getActivity()).switchFragment(fragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.product_left_fragment, null);
        initViews();
        initAdapter();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the selected channel again asks the host to refresh it instead of building a new
        // fragment.
        if (currentPosition == position) {
            ((IndexFrameHost) getActivity()).refreshCurrent();
        } else {
            currentPosition = position;
            adapter.notifyDataSetChanged();
            showSelectedFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
