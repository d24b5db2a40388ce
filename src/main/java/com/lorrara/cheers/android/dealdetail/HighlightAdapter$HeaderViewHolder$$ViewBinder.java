/*
 * Looks up title_view in the source and stores it in the holder's titleView; findRequiredView
 * fails when the id is absent, and unbind clears the field again.
 */
package com.lorrara.cheers.android.dealdetail;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class HighlightAdapter$HeaderViewHolder$$ViewBinder<T extends HighlightAdapter.HeaderViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.title_view, "field 'titleView'"), R.id.title_view, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
    }
}
