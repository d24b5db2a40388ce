/*
 * Fills the titleView and bodyView fields of a DescriptionViewHolder by looking up R.id.title_view
 * and R.id.body_view in source and casting each view to its field type. unbind sets both fields
 * back to null.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class DescriptionViewHolder$$ViewBinder<T extends DescriptionViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
		view = finder.findRequiredView(source, R.id.body_view, "field 'bodyView'");
		target.bodyView = finder.castView(view, R.id.body_view, "field 'bodyView'");
	}

	@Override
	public void unbind(T target) {
		target.titleView = null;
		target.bodyView = null;
	}
}
