package com.eldero.android.product.components;

/** A fragment that handles the back key of the activity that hosts it. */
public interface BackKeyListener {
	void onBackPressed();
}
