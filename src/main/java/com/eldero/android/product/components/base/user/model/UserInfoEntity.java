/*
 * Holds the logged-in user's fields; being Serializable lets it travel in an Intent or Bundle.
 */
package com.eldero.android.product.components.base.user.model;

import java.io.Serializable;

/** The logged-in user. */
public class UserInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * UserInfoHelper treats a device with no stored userId as having no user.
	 */
	private String userId;
	private String userName;
	/**
	 * Stored as "" when the server sent none.
	 */
	private String headUrl;
	/** How the user logged in: AppConfig.LOGIN_TYPE's value, or a social platform's name. */
	private String type;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getHeadUrl() { return headUrl; }
	public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
