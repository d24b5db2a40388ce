/*
 * Binds HighlightActivity's RecyclerView on top of whatever the base activity binder sets, and
 * clears it again on unbind.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

/**
 * Binds the views of {@link HighlightActivity}; ButterKnife finds this class by its name.
 */

public class HighlightActivity$$ViewBinder<T extends HighlightActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited fields are set before this class adds its
        // own.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mHighlightView'");
        target.mHighlightView = finder.castView(view, R.id.recycler_view, "field 'mHighlightView'");
    }

    @Override
    public void unbind(T target) {
        // Unbind mirrors bind: the base fields are cleared first, then this class's own field.
        super.unbind(target);
        target.mHighlightView = null;
    }
}
