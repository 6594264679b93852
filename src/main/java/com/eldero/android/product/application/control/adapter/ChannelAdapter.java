/*
 * Adapter for the channel list in the left fragment. Each row shows a channel's name and its first
 * picture, loaded through ImageLoaderHelper with a ChannelImageListener. The row at the static
 * LeftFragment.currentPosition gets the checked background, and every other row gets the plain
 * one.
 */
package com.eldero.android.product.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.platform.util.ImageLoaderHelper;
import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.application.control.fragment.LeftFragment;
import com.eldero.android.product.components.base.indexFrame.model.IndexFrameEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/**
 * 左侧Fragment列表页面适配器
 */
public class ChannelAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<IndexFrameEntity> channels = new ArrayList<IndexFrameEntity>();

	public ChannelAdapter(ArrayList<IndexFrameEntity> channelsList, Context c) {
		// The caller's list is kept, not copied, so the rows follow changes to it once the adapter
		// is notified.
		channels = channelsList;
		context = c;
	}

	public int getCount() {
		return channels.size();
	}

	public Object getItem(int i) {
		return channels.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int i, View convertView, ViewGroup parent) {
		IndexFrameEntity channel = channels.get(i);
		View vi = convertView;
		// A row is inflated only when no recycled view is passed in; a recycled view is rebound
		// below.
		if (convertView == null) {
			vi = LayoutInflater.from(context).inflate(R.layout.product_left_fragment_item, null);

		}

		RelativeLayout rl = (RelativeLayout) ViewHolderUtil.get(vi, R.id.item_rl);
		ImageView leftimg = (ImageView) ViewHolderUtil.get(vi, R.id.channel_img);
		TextView textView = (TextView) ViewHolderUtil.get(vi, R.id.channel_title);
		textView.setText(channel.getName());

		ImageLoaderHelper.displayImage(channel.getFirstPic(),leftimg,new ChannelImageListener(this));

		// Both branches set a background, so a recycled row never keeps the highlight from the
		// position it showed before. A change to LeftFragment.currentPosition takes effect only
		// when rows are rebound.
		if (LeftFragment.currentPosition != i) {
			rl.setBackgroundResource(R.drawable.product_left_item);
		} else {
			rl.setBackgroundResource(R.drawable.product_left_item_checked);
		}
		return vi;
	}
}
