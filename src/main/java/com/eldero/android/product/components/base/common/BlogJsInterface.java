package com.eldero.android.product.components.base.common;

import android.app.Activity;

/** The object a blog page's scripts reach as "methods"; they call nothing yet. */
public class BlogJsInterface {

	public BlogJsInterface(Activity activity) {
	}
}
