/*
 * Five-page feature guide, shown on first launch or from settings. onPageScrolled and
 * onPageScrollStateChanged work as a pair: the first records whether a drag moved the pager at
 * all, and the second ends the guide when the pager settles on the last page after a drag that did
 * not move it. Opened from settings, it just finishes. Otherwise it clears the "first" flag that
 * SplashActivity reads and opens HomeSlideActivity.
 */
package com.eldero.android.product.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.eldero.android.platform.AppContext;
import com.eldero.android.product.util.SharedPrefsUtil;
import com.eldero.android.product.application.control.adapter.GuidePagerAdapter;
import com.eldero.android.zhjh.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_help_guid)
public class HelpGuidActivity extends AppContext implements ViewPager.OnPageChangeListener {

	@ViewInject(R.id.guidePages)
	private ViewPager guidePager;
	/**
	 * Pixel offset from the first scroll callback of the current drag; 0 means the pager has not
	 * moved. It is reset to 0 each time scrolling goes idle.
	 */
	private int scrollOffset = 0;
	
	private String[] guideImages = new String[] {
			"assets://feature_guide_0.png",
			"assets://feature_guide_1.png",
			"assets://feature_guide_2.png",
			"assets://feature_guide_3.png",
			"assets://feature_guide_4.png" };
	/**
	 * Read from the "from" extra. A missing extra leaves null, which the null-safe equals check
	 * treats the same as a first launch.
	 */
	private String fromPage = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromPage = getIntent().getStringExtra("from");
	}

	/**
	 * Page changes need no handling; leaving the guide is decided only when scrolling goes idle.
	 */
	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only the first callback of a drag is recorded. Example: on the last page, a further
		// swipe reports offset 0 because the pager cannot move, so scrollOffset stays 0. Swiping
		// from page 3 to page 4 reports positive offsets, so scrollOffset becomes non-zero and
		// arriving on the last page does not end the guide.
		if (scrollOffset == 0) {
			scrollOffset = Math.max(scrollOffset, positionOffsetPixels);
		}
	}

	@Override
	public void initViews() {
		guidePager.setAdapter(new GuidePagerAdapter(this, guideImages));
		guidePager.setOnPageChangeListener(this);
		super.initViews();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (scrollOffset == 0) {
				if (guidePager.getCurrentItem() == guideImages.length - 1) {
					if(!"setting".equals(fromPage)){
						SharedPrefsUtil.put(this, "first", false);
						Intent intent = new Intent();
						intent.setClass(this, HomeSlideActivity.class);
						startActivity(intent);
					}			
					finish();
				}
			}
			scrollOffset = 0;
		}
	}

}
