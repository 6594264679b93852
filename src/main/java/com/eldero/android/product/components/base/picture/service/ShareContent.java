package com.eldero.android.product.components.base.picture.service;

/** What a share of the article carries besides its text: the title and the article's URL. */
public class ShareContent {
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
