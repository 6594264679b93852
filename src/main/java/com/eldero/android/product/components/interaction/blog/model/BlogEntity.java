/*
 * One post as parsed from the server's "weibos" array; being Serializable lets it travel in an
 * Intent or Bundle.
 */
package com.eldero.android.product.components.interaction.blog.model;

import java.io.Serializable;

/** One microblog post. */
public class BlogEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from "weiboid"; it is "" when the server leaves it out.
	 */
	private String weiboid;
	/**
	 * The post's text, which the detail page HTML-escapes.
	 */
	private String weibosubtext;
	/** Picture URL; null or "" when the post has none. */
	private String weibopic;
	/** Posting time in milliseconds. */
	private long weibotime;

	public String getWeiboid() { return weiboid; }
	public void setWeiboid(String weiboid) { this.weiboid = weiboid; }
	public String getWeibosubtext() { return weibosubtext; }
	public void setWeibosubtext(String weibosubtext) { this.weibosubtext = weibosubtext; }
	public String getWeibopic() { return weibopic; }
	public void setWeibopic(String weibopic) { this.weibopic = weibopic; }
	public long getWeibotime() { return weibotime; }
	public void setWeibotime(long weibotime) { this.weibotime = weibotime; }
}
