/*
 * Pager adapter with one page per image URL. Each page inflates the guide layout, prepares and
 * loads its image with a GuideImageListener, and is added to the ViewPager; the inflated view also
 * serves as the page's key.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.zhjh.R;

public class GuidePagerAdapter extends PagerAdapter {

	private Context context;
	private String[] imageUrls;

	public GuidePagerAdapter(Context context, String[] imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view=LayoutInflater.from(context).inflate(R.layout.product_guid_item, null);
		ImageView guidPic = (ImageView) view.findViewById(R.id.guid1_img);
		// position runs from 0 to getCount() - 1, so it always indexes within imageUrls.
		ImageLoaderHelper.prepare(imageUrls[position]);
		ImageLoader.getInstance().displayImage(imageUrls[position], guidPic,new GuideImageListener(this, guidPic));
		((ViewPager) container).addView(view);
		// The view itself is returned as the key object. That is why isViewFromObject compares by
		// identity and destroyItem can cast the object back to a View.
		return view;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}
}
