/*
 * Binds a footer holder's end-of-list image and loading bar by id from the given source, and
 * releases both again on unbind.
 */
package com.lorrara.cheers.android.deals;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class DealsAdapter$FooterViewHolder$$ViewBinder<T extends DealsAdapter.FooterViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, so a footer layout without either view
        // fails at bind time.
        view = finder.findRequiredView(source, R.id.page_end, "field 'end'");
        target.end = finder.castView(view, R.id.page_end, "field 'end'");
        view = finder.findRequiredView(source, R.id.page_loading, "field 'progress'");
        target.progress = finder.castView(view, R.id.page_loading, "field 'progress'");
    }

    @Override public void unbind(T target) {
        target.end = null;
        target.progress = null;
    }
}
