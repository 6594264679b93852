package com.eldero.android.product.application.model.entity;

/** One feedback entry: who sent it (empty for a guest), when (epoch ms as text) and what. */
public class OpinionEntity {

	private String userName;
	private String time;
	private String content;

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
}
