package com.eldero.android.product.components.base.picture.service;

/** One picture of a picture article: its URL and its text ("" when it has none). */
public class PictureItem {
	private String url;
	private String text = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
