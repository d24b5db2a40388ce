/*
 * Binds an ImageViewHolder's two ThreeTwoImageView fields to R.id.image_view and R.id.cover_view
 * in source, and unbind sets both fields to null.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class ImageViewHolder$$ViewBinder<T extends ImageViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
		target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
		view = finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
		target.coverView = finder.castView(view, R.id.cover_view, "field 'coverView'");
	}

	@Override
	public void unbind(T target) {
		target.imageView = null;
		target.coverView = null;
	}
}
