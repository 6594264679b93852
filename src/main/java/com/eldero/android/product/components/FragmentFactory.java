/*
 * Packs the item and the two ids into a Bundle under fixed keys and picks the fragment class from
 * the item's info type. Callers place the returned fragment themselves.
 */
package com.eldero.android.product.components;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.eldero.android.product.components.base.gallery.PictureFragment;
import com.eldero.android.product.components.base.infoList.model.InfoListEntity;
import com.eldero.android.product.components.base.web.WebPageFragment;

/**
 * Builds the fragment that shows one info item: its page, or the picture viewer for a picture
 * item.
 */
public class FragmentFactory {

	public static Fragment create(Activity activity, InfoListEntity entity, String titleId,
			String resourceId) {
		Bundle args = new Bundle();
		args.putSerializable("infoListEntity", entity);
		args.putString("titleid", titleId);
		args.putString("resourceid", resourceId);
		Fragment fragment;
		// A null or any non-"picture" info type falls through to the web page. That branch also
		// gets the item's url, its title and backType 2.
		if ("picture".equals(entity.getInfoType())) {
			fragment = new PictureFragment();
		} else {
			args.putString("hudongurl", entity.getUrl());
			args.putString("title", entity.getInfotitle());
			args.putInt("backType", 2);
			fragment = new WebPageFragment();
		}
		fragment.setArguments(args);
		return fragment;
	}
}
