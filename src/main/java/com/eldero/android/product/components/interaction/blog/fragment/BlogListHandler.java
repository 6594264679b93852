package com.eldero.android.product.components.interaction.blog.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldero.android.product.components.interaction.blog.model.BlogModel;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Shows the kept posts, then the server's, which end the refresh or load-more. */
class BlogListHandler extends Handler {

    private final BlogListFragment f;

    BlogListHandler(BlogListFragment f) {
        this.f = f;
    }

    @Override
    public void handleMessage(Message msg) {
        if (f.getActivity() == null) {
            return;
        }
        if (msg.what == BlogModel.MESSAGE_LOCAL) {
            f.newBlogList = (ArrayList) msg.obj;
            f.updateList();
            return;
        }
        if (msg.what == BlogModel.MESSAGE_LIST) {
            f.newBlogList = (ArrayList) msg.obj;
            f.showNoData = true;
            f.updateList();
            boolean more = f.newBlogList.size() >= AppConfig.PAGE_SIZE;
            f.listView.setCanLoadMore(more);
            f.listView.setAutoLoadMore(more);
        } else {
            if (f.isLoadingMore) {
                f.page--;
            }
            Toast.makeText(f.getActivity(), R.string.bad_net, Toast.LENGTH_SHORT).show();
        }
        if (f.isRefreshing) {
            f.listView.onRefreshComplete();
        } else {
            f.listView.onLoadMoreComplete();
        }
    }
}
