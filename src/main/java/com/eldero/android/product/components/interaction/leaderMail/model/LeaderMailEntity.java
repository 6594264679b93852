/*
 * Serializable letter record passed between the mailbox pages as an intent extra. LeaderMailModel
 * fills every field from JSON with optString, so missing values arrive as empty strings rather
 * than null.
 */
package com.eldero.android.product.components.interaction.leaderMail.model;

import java.io.Serializable;

/** A letter to the mailbox and its reply. */
public class LeaderMailEntity implements Serializable {

	/**
	 * Fixed so that a letter serialized into an intent extra reads back as the same class version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Names the letter to the server when evaluating, as the alternative to mail number plus query
	 * code.
	 */
	private String transactId;
	private String mailNumber;
	private String queryCode;
	private String title;
	private String content;
	/** "" until the letter is answered. */
	private String reply;

	public String getTransactId() { return transactId; }
	public void setTransactId(String transactId) { this.transactId = transactId; }
	public String getMailNumber() { return mailNumber; }
	public void setMailNumber(String mailNumber) { this.mailNumber = mailNumber; }
	public String getQueryCode() { return queryCode; }
	public void setQueryCode(String queryCode) { this.queryCode = queryCode; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getReply() { return reply; }
	public void setReply(String reply) { this.reply = reply; }

	/** The list shows a letter by its title. */
	@Override
	public String toString() {
		return title;
	}
}
