/*
 * Turns each BlogEntity in the given list into a row showing its text, formatted time and an
 * optional picture. The adapter keeps the caller's list itself rather than a copy, so changes to
 * it show after notifyDataSetChanged.
 */
package com.eldero.android.product.components.interaction.blog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.util.DateUtil;
import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.components.interaction.blog.model.BlogEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Rows of posts: text, time and the picture, loaded through the image loader's caches. */
public class BlogListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Untyped; every element must be a BlogEntity, or getView's cast throws.
	 */
	private final ArrayList list;

	public BlogListAdapter(Context context, ArrayList list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow order, not posts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and every field below is set again so nothing from
		// its old post shows through.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.blog_item, parent, false);
		}
		BlogEntity entity = (BlogEntity) list.get(position);
		((TextView) ViewHolderUtil.get(convertView, R.id.blog_text)).setText(entity.getWeibosubtext());
		((TextView) ViewHolderUtil.get(convertView, R.id.blog_time))
				.setText(DateUtil.formatDate(entity.getWeibotime()));
		ImageView pic = (ImageView) ViewHolderUtil.get(convertView, R.id.blog_pic);
		if (TextUtils.isEmpty(entity.getWeibopic())) {
			pic.setVisibility(View.GONE);
		} else {
			// Set back to visible because a recycled row may have been hidden for a post without a
			// picture.
			pic.setVisibility(View.VISIBLE);
			ImageLoaderHelper.displayImage(entity.getWeibopic(), pic, null);
		}
		return convertView;
	}
}
