/*
 * Looks up the seven views of a deal card by id in the given source and assigns each to the
 * holder's field, cast to that field's type. unbind sets all seven back to null so the holder
 * stops referencing the views.
 */
package com.lorrara.cheers.android.deals;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class DealsAdapter$NormalViewHolder$$ViewBinder<T extends DealsAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each required lookup throws when the id is absent from the layout. The description
        // string names the field in that error message.
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.ripple, "field 'rippleView'");
        target.rippleView = finder.castView(view, R.id.ripple, "field 'rippleView'");
        // castView takes its result type from the target field, which gives the image view its
        // specific type here without an explicit cast.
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

    /**
     * Clears every bound field, so any use of the holder's views after unbind meets null.
     */
    @Override public void unbind(T target) {
        target.cardView = null;
        target.rippleView = null;
        target.imageView = null;
        target.titleView = null;
        target.locationView = null;
        target.priceView = null;
        target.containerView = null;
    }
}
