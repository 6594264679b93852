package com.eldero.android.platform.widget.photoView.galleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.platform.util.ImageLoaderHelper;

import java.util.List;

/** One page per picture URL; tells its listener when another page becomes the current one. */
public class GalleryAdapter extends PagerAdapter {

	public interface OnItemChangeListener {
		void onItemChange(int currentPosition);
	}

	private final List urls;
	private OnItemChangeListener listener;
	private int currentPosition = -1;

	public GalleryAdapter(Context context, List urls) {
		this.urls = urls;
	}

	public void setListener(OnItemChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		ImageLoaderHelper.displayImage((String) urls.get(position), image, null);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		if (position != currentPosition) {
			currentPosition = position;
			if (listener != null) {
				listener.onItemChange(position);
			}
		}
	}
}
