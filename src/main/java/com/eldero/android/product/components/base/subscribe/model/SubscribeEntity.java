package com.eldero.android.product.components.base.subscribe.model;

/** A column the user subscribed to (a row of the device's subscriptions). */
public class SubscribeEntity {

	private int id;
	private String resourceId;
	private String resName;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getResourceId() { return resourceId; }
	public void setResourceId(String resourceId) { this.resourceId = resourceId; }
	public String getResName() { return resName; }
	public void setResName(String resName) { this.resName = resName; }
}
