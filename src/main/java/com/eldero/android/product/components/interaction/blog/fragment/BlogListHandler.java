/*
 * Applies BlogModel's messages to a BlogListFragment, writing its list, paging and refresh fields
 * directly. Kept posts only fill the list. A server answer or a failure also ends whichever
 * refresh or load-more is pending.
 */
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

    private final BlogListFragment fragment;

    BlogListHandler(BlogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message can arrive after the fragment has left its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        if (msg.what == BlogModel.MESSAGE_LOCAL) {
            fragment.newBlogList = (ArrayList) msg.obj;
            fragment.updateList();
            return;
        }
        if (msg.what == BlogModel.MESSAGE_LIST) {
            fragment.newBlogList = (ArrayList) msg.obj;
            // Marks that a server answer has arrived; kept posts never set this.
            fragment.showNoData = true;
            fragment.updateList();
            // A full page means there may be more. With PAGE_SIZE 20, 20 posts turn load-more on
            // and 7 turn it off.
            boolean more = fragment.newBlogList.size() >= AppConfig.PAGE_SIZE;
            fragment.listView.setCanLoadMore(more);
            fragment.listView.setAutoLoadMore(more);
        } else {
            if (fragment.isLoadingMore) {
                // Undoes the page step of the failed load-more, so the next try asks for the same
                // page.
                fragment.page--;
            }
            Toast.makeText(fragment.getActivity(), R.string.bad_net, Toast.LENGTH_SHORT).show();
        }
        if (fragment.isRefreshing) {
            fragment.listView.onRefreshComplete();
        } else {
            fragment.listView.onLoadMoreComplete();
        }
    }
}
