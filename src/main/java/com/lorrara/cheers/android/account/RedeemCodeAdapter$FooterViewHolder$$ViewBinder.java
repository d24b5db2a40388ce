/*
 * Binds the footer holder's end marker and loading bar from its item view, and clears both on
 * unbind; unlike the activity binders, it has no base binder to call.
 */
package com.lorrara.cheers.android.account;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class RedeemCodeAdapter$FooterViewHolder$$ViewBinder<T extends RedeemCodeAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    public RedeemCodeAdapter$FooterViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws if its id is missing or holds a view of another type, naming the
        // field in the error.
        target.end = finder.castView(finder.findRequiredView(source, R.id.page_end, "field 'end'"), R.id.page_end, "field 'end'");
        target.progress = finder.castView(finder.findRequiredView(source, R.id.page_loading, "field 'progress'"), R.id.page_loading, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        target.end = null;
        target.progress = null;
    }
}
