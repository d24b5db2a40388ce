/*
 * Binds a FooterViewHolder's end image and progress bar to the views with ids R.id.page_end and
 * R.id.page_loading, and unbind nulls both fields.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.page_end, "field 'end'");
		target.end = finder.castView(view, R.id.page_end, "field 'end'");
		view = finder.findRequiredView(source, R.id.page_loading, "field 'progress'");
		target.progress = finder.castView(view, R.id.page_loading, "field 'progress'");
	}

	@Override
	public void unbind(T target) {
		target.end = null;
		target.progress = null;
	}
}
