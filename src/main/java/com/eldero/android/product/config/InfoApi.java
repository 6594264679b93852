package com.eldero.android.product.config;

import com.eldero.android.platform.common.http.HttpRequest;

/**
 * Requests for info lists.
 */
public class InfoApi {

	private static final InfoApi INSTANCE = new InfoApi();

	public static InfoApi instance() {
		return INSTANCE;
	}

	/** One page of column curId's items; readflag is the flag the server sent with the last page. */
	public HttpRequest fetchList(String curId, String readflag, int listType) {
		return new HttpRequest("info/list").param("resourceid", curId).param("readflag", readflag)
				.param("listtype", listType).param("pagesize", AppConfig.PAGE_SIZE);
	}
}
