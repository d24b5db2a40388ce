/*
 * Binds the five views of a topic card, including its hero and cover images, by id from the given
 * source, and nulls them all on unbind.
 */
package com.lorrara.cheers.android.deals;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class DealsAdapter$TopicViewHolder$$ViewBinder<T extends DealsAdapter.TopicViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // card_view, ripple and container_view are the same ids the deal card binder looks up, so
        // both card layouts must define them.
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.ripple, "field 'rippleView'");
        target.rippleView = finder.castView(view, R.id.ripple, "field 'rippleView'");
        // A missing hero_image_view or cover_image_view id makes findRequiredView throw rather
        // than leave the field null.
        view = finder.findRequiredView(source, R.id.hero_image_view, "field 'heroImage'");
        target.heroImage = finder.castView(view, R.id.hero_image_view, "field 'heroImage'");
        view = finder.findRequiredView(source, R.id.cover_image_view, "field 'coverImage'");
        target.coverImage = finder.castView(view, R.id.cover_image_view, "field 'coverImage'");
        view = finder.findRequiredView(source, R.id.container_view, "field 'containerView'");
        target.containerView = finder.castView(view, R.id.container_view, "field 'containerView'");
    }

    @Override public void unbind(T target) {
        target.cardView = null;
        target.rippleView = null;
        target.heroImage = null;
        target.coverImage = null;
        target.containerView = null;
    }
}
