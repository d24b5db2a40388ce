/*
 * Finds the LinearLayout that holds a menu row's entries, assigns it to MenuViewHolder and clears
 * it on unbind. DealDetailAdapter later inflates one child per required item into this container.
 */
package com.lorrara.cheers.android.dealdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

/**
 * Binds the views of {@link DealDetailAdapter.MenuViewHolder}; ButterKnife finds this class by its name.
 */

public class DealDetailAdapter$MenuViewHolder$$ViewBinder<T extends DealDetailAdapter.MenuViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'containerView'");
        // The lookup uses the generic R.id.container, so the menu layout must place its
        // LinearLayout under exactly this id.
        target.containerView = finder.castView(view, R.id.container, "field 'containerView'");
    }

    @Override
    public void unbind(T target) {
        target.containerView = null;
    }
}
