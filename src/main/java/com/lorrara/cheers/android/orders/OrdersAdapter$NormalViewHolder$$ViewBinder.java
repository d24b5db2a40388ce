/*
 * Looks up the seven views an order row needs by id within the source, and stores each one on the
 * holder cast to the field's type; unbind nulls the same seven fields. Each lookup uses
 * findRequiredView, so a layout missing any of these ids makes binding throw instead of leaving a
 * field null. castView throws when a view's class does not match the field's declared type. The
 * string passed with each lookup names the field in that error message.
 */
package com.lorrara.cheers.android.orders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrdersAdapter$NormalViewHolder$$ViewBinder<T extends OrdersAdapter.NormalViewHolder> implements ViewBinder<T> { 
 @Override
 public void bind(Finder finder,final T target, Object source) {
    View views;
    
    views=finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(views, R.id.card_view, "field 'cardView'");

    views=finder.findRequiredView(source, R.id.ripple, "field 'rippleView'");
    target.rippleView = finder.castView(views, R.id.ripple, "field 'rippleView'");

    views=finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(views, R.id.image_view, "field 'imageView'");

    views=finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.titleView = finder.castView(views, R.id.title_view, "field 'titleView'");

    views=finder.findRequiredView(source, R.id.price_view, "field 'priceView'");
    target.priceView = finder.castView(views, R.id.price_view, "field 'priceView'");

    views=finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = finder.castView(views, R.id.status_view, "field 'statusView'");

    views=finder.findRequiredView(source, R.id.container_view, "field 'containerView'");
    target.containerView = finder.castView(views, R.id.container_view, "field 'containerView'");

 }

 @Override
 public void unbind(T target) {
   // Dropping these references means the holder no longer keeps the row's views reachable after
   // unbinding.
   target.cardView = null;

   target.rippleView = null;

   target.imageView = null;

   target.titleView = null;

   target.priceView = null;

   target.statusView = null;

   target.containerView = null;

 }
}
