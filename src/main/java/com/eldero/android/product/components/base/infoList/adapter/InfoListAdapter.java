/*
 * Binds an ArrayList of InfoListEntity to list rows for any list that shows info items. Each row
 * shows the title, a line of source and time, and a picture only when the item has an image URL.
 * The title is grey for items marked read and dark otherwise.
 */
package com.eldero.android.product.components.base.infoList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * Rows of an info list: title, source and time, the picture when there is one; read items are
 * greyed.
 */
public class InfoListAdapter extends BaseAdapter {

	/**
	 * Kept as the caller's own list, not a copy, so the caller fills or clears it and then calls
	 * notifyDataSetChanged.
	 */
	private final Context context;
	private final ArrayList<InfoListEntity> items;

	public InfoListAdapter(Context context, ArrayList<InfoListEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated; a recycled row is reused, so every view below is set again
		// for each position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.info_list_item, parent, false);
		}
		InfoListEntity item = items.get(position);
		TextView title = (TextView) ViewHolderUtil.get(convertView, R.id.info_item_title);
		TextView sub = (TextView) ViewHolderUtil.get(convertView, R.id.info_item_sub);
		ImageView image = (ImageView) ViewHolderUtil.get(convertView, R.id.info_item_img);
		title.setText(item.getInfotitle());
		title.setTextColor(context.getResources().getColor(
				item.isRead() ? R.color.text_grey : R.color.text_dark));
		sub.setText(join(item.getSource(), item.getTime()));
		String url = item.getImageurl();
		// A null or empty URL counts as no picture; the GONE branch matters because a recycled row
		// may still show the last item's image.
		if (url != null && url.length() > 0) {
			image.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage(url, image, null);
		} else {
			image.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * A null part becomes empty and the source is followed by two spaces: "News" and null give
	 * "News  ", null and "10:00" give "10:00".
	 */
	private static String join(String a, String b) {
		return (a == null ? "" : a + "  ") + (b == null ? "" : b);
	}
}
