/*
 * Maps a home channel's type string to a new fragment and fills its arguments from the channel's
 * resource id, name and param. Each fragment class reads its own key names. Picture channels are
 * handed on to FragmentFactory. Every other known type gets a Bundle built here, and an unknown
 * type yields null so the caller can skip the channel.
 */
package com.eldero.android.product.components;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.base.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.components.base.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.interaction.report.fragment.ReportListFragment;
import com.eldero.android.product.components.interaction.blog.fragment.BlogListFragment;
import com.eldero.android.product.components.interaction.leaderMail.activity.LeaderMailFragment;
import com.eldero.android.product.components.servicelife.stock.activity.StockSearchFragment;
import com.eldero.android.product.components.traffic.flight.activity.FlightHomeFragment;
import com.eldero.android.product.components.traffic.vehicleViolation.fragment.CarBreakFragment;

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
		if ("picture".equals(type)) {
			// The channel shows the picture article whose id is the channel's resource id.
			InfoListEntity info = new InfoListEntity();
			info.setInfoId(entity.getResourceId());
			info.setResourceId(entity.getResourceId());
			info.setInfotitle(entity.getName());
			info.setInfoType(type);
			// Returns early, so the shared setArguments below is skipped. FragmentFactory sets the
			// arguments itself, with both ids equal to the channel's resource id.
			return FragmentFactory.create(activity, info, info.getInfoId(), info.getResourceId());
		} else if ("report".equals(type)) {
			args.putString("resourceid", entity.getResourceId());
			args.putString("title", entity.getName());
			fragment = new ReportListFragment();
		} else if ("column".equals(type)) {
			fragment = new ColumnLevelFragment();
			args.putString("channelId", entity.getResourceId());
			args.putString("title", entity.getName());
		} else if ("multi".equals(type)) {
			fragment = new ColumnMultiFragment();
			// Unlike the "column" and "tabs" branches, the multi-level fragment takes the resource
			// id under "cateId" rather than "channelId".
			args.putString("cateId", entity.getResourceId());
			args.putString("title", entity.getName());
		} else if ("tabs".equals(type)) {
			fragment = new ColumnScrollFragment();
			args.putString("channelId", entity.getResourceId());
			args.putString("title", entity.getName());
		} else if ("blog".equals(type)) {
			fragment = new BlogListFragment();
			args.putString("resourceid", entity.getResourceId());
			args.putString("title", entity.getName());
			// Integer.parseInt throws NumberFormatException when the channel's param is null or
			// not a decimal integer, so a blog channel needs a numeric param such as "2".
			args.putInt("type", Integer.parseInt(entity.getParam()));
		} else if ("leadermail".equals(type)) {
			fragment = new LeaderMailFragment();
			args.putString("sysid", entity.getParam());
			args.putString("title", entity.getName());
		} else if ("stock".equals(type)) {
			// Stock, flight and violation fragments receive an empty Bundle; nothing from the
			// channel is passed to them.
			fragment = new StockSearchFragment();
		} else if ("flight".equals(type)) {
			fragment = new FlightHomeFragment();
		} else if ("violation".equals(type)) {
			fragment = new CarBreakFragment();
		}
		// fragment stays null for a type that no branch matches, and it is returned as null.
		if (fragment != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}
}
