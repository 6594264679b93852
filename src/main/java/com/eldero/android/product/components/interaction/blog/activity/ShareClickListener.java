package com.eldero.android.product.components.interaction.blog.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.util.FileUtils;

class ShareClickListener implements android.view.View.OnClickListener {

	private final BlogDetailActivity activity;

	/**
	 * @param activity
	 *            BlogDetailActivity
	 */
	ShareClickListener(BlogDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OnekeyShare oks = new OnekeyShare();
		String url = activity.blogEntity.getWeibopic();
		activity.saveWeiboImage(url);
		String text = activity.blogEntity.getWeibosubtext();
		String title = activity.extractUrl(text);
		if (title == null || "".equals(title)) {
			title = "";
		}
		if (text == null || "".equals(text)) {
			text = activity.blogEntity.getWeibosubtext();
		}
		oks.disableSSOWhenAuthorize();
		oks.setTitleUrl(title);
		oks.setText(text);
		// imagePath是图片的本地路径
		if (url == null || "".equals(url)) {

		} else {
			oks.setImagePath(activity.imageDir + "/"
					+ FileUtils.toFileName(url) + ".png");
		}
		oks.setUrl(title);
		// 启动分享GUI
		oks.setSilent(false);
		oks.show(activity);
	}
}
