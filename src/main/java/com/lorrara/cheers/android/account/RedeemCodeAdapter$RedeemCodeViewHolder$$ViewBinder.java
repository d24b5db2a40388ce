/*
 * Binds the four views of a redeem-code card holder (the card, image, title and code text) from
 * its item view, and nulls them on unbind. RedeemCodeViewHolder's constructor calls
 * ButterKnife.bind, which is what reaches this binder.
 */
package com.lorrara.cheers.android.account;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class RedeemCodeAdapter$RedeemCodeViewHolder$$ViewBinder<T extends RedeemCodeAdapter.RedeemCodeViewHolder> implements ButterKnife.ViewBinder<T> {
    public RedeemCodeAdapter$RedeemCodeViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws if its id is absent or the view isn't the field's type, so the card
        // layout must contain all four ids.
        target.cardView = finder.castView(finder.findRequiredView(source, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'");
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'");
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.title_view, "field 'titleView'"), R.id.title_view, "field 'titleView'");
        target.codeView = finder.castView(finder.findRequiredView(source, R.id.consume_code_view, "field 'codeView'"), R.id.consume_code_view, "field 'codeView'");
    }

    @Override
    public void unbind(T target) {
        target.cardView = null;
        target.imageView = null;
        target.titleView = null;
        target.codeView = null;
    }
}
