package com.eldero.android.product.components.base.infoList.model;

/** Message codes of info-list results. */
public class InfoListMessage {

	/** obj: the InfoListEntity a channel opens. */
	public static final int MESSAGE_INFO_LIST = 124;
}
