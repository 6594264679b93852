/*
 * List adapter for feedback entries. Each row shows the author, the formatted time and the
 * indented content of one OpinionEntity, reusing a row view when the list passes one in.
 * setOpinions swaps in a new list and redraws.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.platform.util.DateUtil;
import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.product.application.model.entity.OpinionEntity;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

public class OpinionListAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<OpinionEntity> opinions = new ArrayList<OpinionEntity>();

	public OpinionListAdapter(Activity activity, ArrayList<OpinionEntity> opinions) {
		this.activity = activity;
		// The list is kept by reference, so Opinion's own list and this adapter see the same
		// entries.
		this.opinions = opinions;
	}

	public void setOpinions(ArrayList<OpinionEntity> opinions) {
		this.opinions = opinions;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return opinions.size();
	}

	public Object getItem(int position) {
		return opinions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null){
			vi = LayoutInflater.from(activity).inflate(R.layout.product_opinion_list_item, null);
		}
		// 作者名
		TextView username = (TextView) ViewHolderUtil.get(vi, R.id.opinionlist_item_title);
		// 回复时间
		TextView replyTime = (TextView) ViewHolderUtil.get(vi, R.id.opinionlist_item_time);
		// 回复详情
		TextView replyContent = (TextView) ViewHolderUtil.get(vi, R.id.opinionlist_item_content);
		
		OpinionEntity opinion = opinions.get(position);		
		String tmpuname=opinion.getUserName();
		// An empty or null user name is shown as "游客".
		if(tmpuname==null||"".equals(tmpuname)){
			tmpuname="游客";
		}
		String tmptime=opinion.getTime();
		// A non-empty time must be a decimal long, or Long.parseLong throws NumberFormatException.
		// Example: "1400000000000" becomes the long 1400000000000, which DateUtil.formatDate turns
		// into the displayed text. A null or empty time shows nothing.
		if(tmptime==null||"".equals(tmptime)){
			tmptime="";	
		}else{			
		     tmptime=DateUtil.formatDate( Long.parseLong(tmptime));
		}
		
		
		username.setText(tmpuname);
		replyTime.setText(tmptime);
		// Two full-width spaces indent the first line of the content.
		replyContent.setText("　　"+opinion.getContent());
		return vi;
	}

	
}
