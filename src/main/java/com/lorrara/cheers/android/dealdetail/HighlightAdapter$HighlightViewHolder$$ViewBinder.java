/*
 * Binds the highlight row's image, title and content views from the source by id, casting each to
 * its field's type; any missing required id fails the bind. unbind sets all three fields back to
 * null so the holder no longer references the views.
 */
package com.lorrara.cheers.android.dealdetail;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class HighlightAdapter$HighlightViewHolder$$ViewBinder<T extends HighlightAdapter.HighlightViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.imageView = finder.castView(finder.findRequiredView(source, R.id.image_view, "field 'imageView'"), R.id.image_view, "field 'imageView'");
        target.titleView = finder.castView(finder.findRequiredView(source, R.id.title_view, "field 'titleView'"), R.id.title_view, "field 'titleView'");
        target.contentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'contentView'"), R.id.content_view, "field 'contentView'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.titleView = null;
        target.contentView = null;
    }
}
