package com.eldero.android.platform.widget.smartImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.eldero.android.platform.util.ImageLoaderHelper;

/** An ImageView that shows a picture from the network, loaded off the main thread. */
public class SmartImageView extends ImageView {

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrl(String url) {
		ImageLoaderHelper.displayImage(url, this, null);
	}
}
