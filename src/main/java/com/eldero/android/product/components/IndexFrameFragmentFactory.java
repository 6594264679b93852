package com.eldero.android.product.components;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.interaction.blog.fragment.BlogListFragment;
import com.eldero.android.product.components.interaction.leaderMail.activity.LeaderMailFragment;

/**
 * Builds the content fragment of a home channel from its type.
 */
public class IndexFrameFragmentFactory {

	private final Activity activity;
	private final Handler handler;

	public IndexFrameFragmentFactory(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/** The channel's fragment, or null for a type this app doesn't show. */
	public Fragment createFragment(IndexFrameEntity entity) {
		String type = entity.getType();
		Bundle args = new Bundle();
		Fragment fragment = null;
		if ("blog".equals(type)) {
			fragment = new BlogListFragment();
			args.putString("resourceid", entity.getResourceId());
			args.putString("title", entity.getName());
			args.putInt("type", Integer.parseInt(entity.getParam()));
		}
		if ("leadermail".equals(type)) {
			fragment = new LeaderMailFragment();
			args.putString("sysid", entity.getParam());
			args.putString("title", entity.getName());
		}
		if (fragment != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}
}
