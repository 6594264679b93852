package com.eldero.android.platform.common.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request to the app's server: a path, its parameters and, for uploads, files. */
public class HttpRequest {

	final String path;
	final Map<String, String> params = new LinkedHashMap<String, String>();
	final Map<String, File> files = new LinkedHashMap<String, File>();
	boolean post;

	public HttpRequest(String path) {
		this.path = path;
	}

	public HttpRequest param(String name, Object value) {
		params.put(name, value == null ? "" : String.valueOf(value));
		return this;
	}

	public HttpRequest file(String name, File file) {
		files.put(name, file);
		post = true;
		return this;
	}

	public HttpRequest post() {
		post = true;
		return this;
	}
}
