package com.eldero.android.product.application.model.service;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Deletes the cached pictures off the main thread, then posts 789 to the presenter's handler. */
public class CacheClearTask extends AsyncTask<Void, Void, Void> {

	private final CachePresenter presenter;

	public CacheClearTask(CachePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ImageLoader.getInstance().clearDiskCache();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		presenter.handler.sendEmptyMessage(789);
	}
}
