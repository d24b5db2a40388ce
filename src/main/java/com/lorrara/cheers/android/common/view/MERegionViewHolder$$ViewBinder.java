/*
 * Looks up the single text view of a region cell by id and stores it in the holder's field,
 * throwing if the id is absent; unbind clears it.
 */
package com.lorrara.cheers.android.common.view;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class MERegionViewHolder$$ViewBinder<T extends MERegionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTextView = finder.castView(finder.findRequiredView(source, R.id.text_view, "field 'mTextView'"), R.id.text_view, "field 'mTextView'");
    }

    @Override
    public void unbind(T target) {
        target.mTextView = null;
    }
}
