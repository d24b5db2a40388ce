/*
 * Fills the people count row holder's four widget fields and its divider from the item view by
 * resource id, and clears them again on unbind. Each lookup is required, so a layout lacking one
 * of these ids fails at bind time with an error naming the field. bind and unbind must stay in
 * step with the holder's @Bind fields.
 */
package com.lorrara.cheers.android.reservation;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class NumberViewHolder$$ViewBinder<T extends NumberViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.number_title_view, "field 'numberTitleView'");
        //noinspection ConstantConditions
        target.numberTitleView = finder.castView(view, R.id.number_title_view, "field 'numberTitleView'");
        view = finder.findRequiredView(source, R.id.remove_view, "field 'removeView'");
        //noinspection ConstantConditions
        target.removeView = finder.castView(view, R.id.remove_view, "field 'removeView'");
        view = finder.findRequiredView(source, R.id.count_view, "field 'countView'");
        //noinspection ConstantConditions
        target.countView = finder.castView(view, R.id.count_view, "field 'countView'");
        view = finder.findRequiredView(source, R.id.add_view, "field 'addView'");
        //noinspection ConstantConditions
        target.addView = finder.castView(view, R.id.add_view, "field 'addView'");
        // The divider field is a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        //noinspection ConstantConditions
        target.divider = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.numberTitleView = null;
        target.removeView = null;
        target.countView = null;
        target.addView = null;
        target.divider = null;
    }
}
