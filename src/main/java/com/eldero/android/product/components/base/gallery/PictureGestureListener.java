/*
 * Toggles the picture viewer's top and bottom bars on a confirmed single tap, reading and changing
 * the fragment's shared bar fields directly.
 */
package com.eldero.android.product.components.base.gallery;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.eldero.android.zhjh.R;

class PictureGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PictureFragment fragment;

	PictureGestureListener(PictureFragment frag) {
		super();
		fragment = frag;
	}

	/**
	 * The GONE state of bottomBar decides for both bars, so they always switch together;
	 * visibility is set before each enter or exit animation starts, and returning true marks the
	 * tap as handled.
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (fragment.bottomBar.getVisibility() == View.GONE) {
			fragment.bottomBar.setVisibility(View.VISIBLE);
			fragment.topBar.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bootom_view_enter);
			fragment.bottomBar.startAnimation(anim);
			anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.top_view_enter);
			fragment.topBar.startAnimation(anim);
		} else {
			fragment.bottomBar.setVisibility(View.GONE);
			fragment.topBar.setVisibility(View.GONE);
			Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.bootom_view_exit);
			fragment.bottomBar.startAnimation(anim);
			anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.top_view_exit);
			fragment.topBar.startAnimation(anim);
		}
		return true;
	}
}
