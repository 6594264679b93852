package com.eldero.android.product.components.base.indexFrame.model;

import java.io.Serializable;

/**
 * One channel of the home menu: its name, icon and the kind of content it opens.
 */
public class IndexFrameEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String firstPic;
	/** Kind of content, e.g. "column", "blog", "stock" (see IndexFrameFragmentFactory). */
	private String type;
	/** The channel's column or resource id on the server. */
	private String resourceId;
	/** A type-specific argument, e.g. a blog's list mode or the mailbox's system id. */
	private String param;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getFirstPic() { return firstPic; }
	public void setFirstPic(String firstPic) { this.firstPic = firstPic; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getResourceId() { return resourceId; }
	public void setResourceId(String resourceId) { this.resourceId = resourceId; }
	public String getParam() { return param; }
	public void setParam(String param) { this.param = param; }
}
