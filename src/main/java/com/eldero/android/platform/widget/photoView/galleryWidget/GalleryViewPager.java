package com.eldero.android.platform.widget.photoView.galleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eldero.android.product.components.base.gallery.PictureFragment;

/** The picture pager; every touch also goes to the picture screen's gesture detector. */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context) {
		super(context);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		PictureFragment.gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
