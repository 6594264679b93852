/*
 * Builds and shows a share dialog for the current blog entry: it saves the entry's image, then
 * fills in the text, the link that extractUrl pulls from the text, and the local image path.
 */
package com.eldero.android.product.components.interaction.blog.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.platform.util.FileUtils;

class ShareClickListener implements View.OnClickListener {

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
		String linkUrl = activity.extractUrl(text);
		// extractUrl gives null for null text, and this turns that into an empty link.
		if (linkUrl == null || "".equals(linkUrl)) {
			linkUrl = "";
		}
		oks.disableSSOWhenAuthorize();
		oks.setTitleUrl(linkUrl);
		oks.setText(text);
		// imagePath是图片的本地路径
		if (url != null && !"".equals(url)) {
			oks.setImagePath(activity.imageDir + "/"
					+ FileUtils.toFileName(url) + ".png");
		}
		oks.setUrl(linkUrl);
		// 启动分享GUI
		oks.setSilent(false);
		oks.show(activity);
	}
}
