/*
 * Wires the title row's three text views into TitleViewHolder and clears them on unbind. The
 * adapter reads moreView right after construction to attach a click listener, so that field must
 * already be set when the constructor returns. Running bind inside the constructor ensures this.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

/**
 * Binds the views of {@link DealDetailAdapter.TitleViewHolder}; ButterKnife finds this class by its name.
 */

public class DealDetailAdapter$TitleViewHolder$$ViewBinder<T extends DealDetailAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.title_view, "field 'titleView'");
        // The highlight text is found under R.id.recycler_view and cast to the TextView declared
        // for highlightView. The id name and the field name differ, so this lookup must stay in
        // step with the holder's annotation.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'highlightView'");
        target.highlightView = finder.castView(view, R.id.recycler_view, "field 'highlightView'");
        view = finder.findRequiredView(source, R.id.more_view, "field 'moreView'");
        target.moreView = finder.castView(view, R.id.more_view, "field 'moreView'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.highlightView = null;
        target.moreView = null;
    }
}
