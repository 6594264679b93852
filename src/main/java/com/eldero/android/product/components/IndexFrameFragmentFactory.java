package com.eldero.android.product.components;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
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
		if ("stock".equals(type)) {
			fragment = new StockSearchFragment();
		} else if ("flight".equals(type)) {
			fragment = new FlightHomeFragment();
		} else if ("violation".equals(type)) {
			fragment = new CarBreakFragment();
		}
		if (fragment != null) {
			fragment.setArguments(args);
		}
		return fragment;
	}
}
