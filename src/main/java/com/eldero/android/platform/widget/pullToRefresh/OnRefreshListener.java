package com.eldero.android.platform.widget.pullToRefresh;

/** Called when the user pulls a list down to reload it. */
public interface OnRefreshListener {
	void onRefresh();
}
