/*
 * Binds the single title field of a DividerViewHolder to the view with id R.id.divider_title, and
 * clears that field again in unbind.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class DividerViewHolder$$ViewBinder<T extends DividerViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.divider_title, "field 'title'");
		target.title = finder.castView(view, R.id.divider_title, "field 'title'");
	}

	@Override
	public void unbind(T target) {
		target.title = null;
	}
}
