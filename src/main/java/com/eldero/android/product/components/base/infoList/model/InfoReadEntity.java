package com.eldero.android.product.components.base.infoList.model;

import com.lidroid.xutils.db.annotation.Id;

/**
 * An info item the user has opened, kept on the device under the item's id.
 */
public class InfoReadEntity {

	@Id
	private String infoid;
	private boolean read;

	public void setInfoid(String infoid) { this.infoid = infoid; }
	public void setRead(boolean read) { this.read = read; }
}
