/*
 * An info list that also shows, as a header above the rows, a sliding pager of every loaded item
 * that has a picture. It sets listType to 1, so the base class first shows the copy kept on the
 * device. Each time the base class reports new items, onListChanged rebuilds the picture list from
 * them and reloads the pager. Tapping a page opens its item the same way as tapping a row.
 */
package com.eldero.android.product.components.base.infoList.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * An info list whose items with a picture also slide by above the list.
 */
public class InfoListPagerFragment extends InfoListFragment {

	/**
	 * Refilled from items on every change; the pager adapter reads only this list.
	 */
	private final ArrayList<InfoListEntity> pictures = new ArrayList<InfoListEntity>();
	private ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// Set here, before onActivityCreated runs, so the base class calls presenter.startLoad for
		// the local copy.
		listType = 1;
		// Inflated with the list as parent only for layout params; it is not attached until
		// addHeaderView, which makes it unselectable.
		pager = (ViewPager) inflater.inflate(R.layout.info_list_pager, listView, false);
		pager.setAdapter(new PictureAdapter());
		listView.addHeaderView(pager, null, false);
		return root;
	}

	@Override
	void onListChanged() {
		super.onListChanged();
		pictures.clear();
		for (InfoListEntity item : items) {
			if (item.getImageurl() != null && item.getImageurl().length() > 0) {
				pictures.add(item);
			}
		}
		// With no picture items the header takes no space.
		pager.setVisibility(pictures.isEmpty() ? View.GONE : View.VISIBLE);
		pager.getAdapter().notifyDataSetChanged();
	}

	private class PictureAdapter extends PagerAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			InfoListEntity item = pictures.get(position);
			View page = LayoutInflater.from(container.getContext()).inflate(
					R.layout.info_list_pager_item, container, false);
			ImageLoaderHelper.displayImage(item.getImageurl(),
					(ImageView) page.findViewById(R.id.pager_img), null);
			((TextView) page.findViewById(R.id.pager_title)).setText(item.getInfotitle());
			// The item rides on the page so onClick can tell which item was tapped.
			page.setTag(item);
			page.setOnClickListener(this);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Every page counts as changed, so notifyDataSetChanged rebuilds all pages from the
			// new picture list and does not reuse stale ones.
			return POSITION_NONE;
		}

		@Override
		public void onClick(View page) {
			// Goes through the base class's openItem, so the item is marked read and opened as
			// from a row tap.
			openItem((InfoListEntity) page.getTag());
		}
	}
}
