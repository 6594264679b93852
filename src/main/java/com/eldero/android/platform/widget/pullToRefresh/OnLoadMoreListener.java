package com.eldero.android.platform.widget.pullToRefresh;

/** Called when a list reaches its end and may load the next page. */
public interface OnLoadMoreListener {
	void onLoadMore();
}
