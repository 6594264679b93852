/*
 * Fixed three-row adapter for account binding: row 0 is Sina Weibo, row 1 is Tencent Weibo and row
 * 2 is QZone. getView sets the row's icon and name, stores the row's account name, status and plus
 * icon views in fields, and then calls updateBindState. updateBindState asks ShareSDK whether that
 * platform's authorization is valid and fills those views. The fields always point at the row
 * bound most recently.
 */
package com.eldero.android.product.application.control.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.eldero.android.platform.util.ViewHolderUtil;
import com.eldero.android.zhjh.R;

/**
 * 绑定账号列表
 */
public class SocialBindAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * This constructor leaves activity null, so getView and updateBindState need the constructor
	 * that takes an Activity.
	 */
	public SocialBindAdapter() {

	}
	public TextView accountNameView ;
	public TextView statusView ;
	private ImageView plusIcon;
	public SocialBindAdapter(Activity activity){
		this.activity=activity;
	}
	/**
	 * 更新列表项的绑定状态
	 * @param name 平台name属性
	 */
	public void updateBindState(String name){
		// This writes to whichever row getView bound last, so it must run after getView has set
		// the three view fields, which are null before that. A valid platform shows the stored
		// user name and the unbind label and hides the plus icon; otherwise the name is hidden and
		// the plus icon is shown.
		Platform  auth =	ShareSDK.getPlatform(activity, name);
		//如果检测授权状态为true
		if(auth.isValid()){
			//用户名
			accountNameView.setVisibility(View.VISIBLE);
			accountNameView.setText(auth.getDb().getUserName());
			statusView.setText("取消绑定");
            plusIcon.setVisibility(View.GONE);
		}else{
			//用户名
			accountNameView.setVisibility(View.GONE);
			statusView.setText("绑定");
            plusIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The count must match the three position branches in getView; a higher count would add rows
	 * that no branch fills.
	 */
	public int getCount() {
		//仅支持绑定3种平台
		return 3;
	}

	public Object getItem(int position) {

		// The position itself is the item, since no list backs this adapter.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null){
			vi = LayoutInflater.from(activity).inflate(R.layout.product_social_number_bind_item, null);
		}
		//平台图标
		ImageView accountIcon =(ImageView) ViewHolderUtil.get(vi, R.id.bindaccount_listitem_i1);
		//平台名称
		TextView name = (TextView) ViewHolderUtil.get(vi, R.id.bindaccount_listitem_t1);
		//用户名
		accountNameView =(TextView) ViewHolderUtil.get(vi, R.id.bindaccount_listitem_t3);
		//绑定状态
		statusView = (TextView) ViewHolderUtil.get(vi, R.id.bindaccount_listitem_t2);
        //加号图标
        plusIcon = (ImageView) ViewHolderUtil.get(vi, R.id.plusshow);
		// Each row refreshes its bind state from ShareSDK.
		if(position==0){
			accountIcon.setImageResource(R.drawable.skyblue_logo_sinaweibo_checked);
			name.setText("新浪微博");
			updateBindState(SinaWeibo.NAME);
		}else if(position==1){
			accountIcon.setImageResource(R.drawable.skyblue_logo_tencentweibo_checked);
			name.setText("腾讯微博");
			updateBindState(TencentWeibo.NAME);
		}else if(position==2){
			accountIcon.setImageResource(R.drawable.skyblue_logo_qzone_checked);
			name.setText("QQ空间");
			updateBindState(QZone.NAME);
		}
		
		return vi;
	}
}
