/*
 * Wires the seven views of a deal card onto a NormalViewHolder. bind finds each required view by
 * id in source, casts it to the field's type and assigns it. The ripple layout comes from
 * R.id.ripple, the field the adapter attaches its deal click listener to. unbind nulls all seven
 * fields.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class NormalViewHolder$$ViewBinder<T extends NormalViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
		target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
		view = finder.findRequiredView(source, R.id.ripple, "field 'rippleView'");
		target.rippleView = finder.castView(view, R.id.ripple, "field 'rippleView'");
		view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
		target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
		view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
		target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
		view = finder.findRequiredView(source, R.id.location_view, "field 'locationView'");
		target.locationView = finder.castView(view, R.id.location_view, "field 'locationView'");
		view = finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
		target.priceView = finder.castView(view, R.id.price_view, "field 'priceView'");
		view = finder.findRequiredView(source, R.id.container_view, "field 'containerView'");
		target.containerView = finder.castView(view, R.id.container_view, "field 'containerView'");
	}

	@Override
	public void unbind(T target) {
		target.cardView = null;
		target.rippleView = null;
		target.imageView = null;
		target.titleView = null;
		target.locationView = null;
		target.priceView = null;
		target.containerView = null;
	}
}
