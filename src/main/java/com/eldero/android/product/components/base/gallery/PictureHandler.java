/*
 * Runs on the fragment's thread and dispatches on msg.what. A new picture list refills the
 * fragment's items, urls, share data and title, then redraws the counter and builds the gallery.
 * The comment count, download results and request failures each update a text or show a dialog.
 */
package com.eldero.android.product.components.base.gallery;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.platform.view.MessageDialog;
import com.eldero.android.product.components.base.picture.service.BaseDialogHelper;
import com.eldero.android.product.components.base.picture.service.PictureItem;
import com.eldero.android.product.components.interaction.service.InteractionManager;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.zhjh.R;

import java.util.ArrayList;

/** Applies the picture article, the comment count and download results to PictureFragment. */
class PictureHandler extends Handler {
	final PictureFragment fragment;

	PictureHandler(PictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BaseDialogHelper.MSG_PICTURES) {
			Bundle data = msg.getData();
			fragment.pictureItems.clear();
			fragment.pictureItems.addAll((ArrayList) msg.obj);
			fragment.imageUrls.clear();
			// imageUrls is rebuilt in the same order as pictureItems, so one index selects both a
			// picture and its text.
			for (Object item : fragment.pictureItems) {
				fragment.imageUrls.add(((PictureItem) item).getUrl());
			}
			fragment.shareContent.setTitle(data.getString("title"));
			fragment.shareContent.setUrl(data.getString("shareUrl"));
			fragment.originalUrl = data.getString("originalUrl");
			fragment.pictureTitleText.setText(data.getString("title"));
			fragment.infoEntity.setInfotitle(data.getString("title"));
			// Refreshes the counter and text for the kept currentIndex before setupGallery builds
			// the gallery.
			new GalleryPageListener(fragment).onItemChange(fragment.currentIndex);
			fragment.setupGallery();
		} else if (msg.what == InteractionManager.MSG_COMMENT_COUNT) {
			fragment.commentNumText.setText(String.valueOf(msg.arg1));
		} else if (msg.what == DownloadImageThread.DOWNLOAD_OK) {
			// obj is the saved file path, which is formatted into the message.
			show(fragment.getString(R.string.picture_saved, msg.obj));
		} else if (msg.what == DownloadImageThread.DOWNLOAD_FAILED) {
			show(fragment.getString(R.string.picture_save_failed));
		} else if (msg.what == AppConfig.REQUEST_FAIL) {
			// arg1 here is a string resource id, which is resolved to the text shown.
			show(fragment.getString(msg.arg1));
		}
	}

	private void show(String message) {
		MessageDialog.getInstance().showMessage(message, fragment.getActivity());
	}
}
