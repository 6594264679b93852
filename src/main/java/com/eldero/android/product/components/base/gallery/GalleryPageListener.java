/*
 * The gallery calls this on each page change, and PictureHandler calls it once new pictures
 * arrive. It writes the index into the fragment and updates the fragment's texts.
 */
package com.eldero.android.product.components.base.gallery;

import com.eldero.android.platform.widget.photoView.galleryWidget.GalleryAdapter;
import com.eldero.android.product.components.base.picture.service.PictureItem;

/** Follows the shown page: the current index, the "n/N" counter and the picture's text. */
class GalleryPageListener implements GalleryAdapter.OnItemChangeListener {
	final PictureFragment fragment;

	GalleryPageListener(PictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemChange(int currentPosition) {
		fragment.currentIndex = currentPosition;
		// Shows the 1-based page over the url count: index 2 with 5 urls reads "3/5".
		fragment.pictureCountText.setText((currentPosition + 1) + "/" + fragment.imageUrls.size());
		if (fragment.pictureItems.size() > currentPosition) {
			fragment.pictureDescText.setText(
					((PictureItem) fragment.pictureItems.get(currentPosition)).getText());
		}
	}
}
