/*
 * Connects the eight view fields of the region dialog to the views with matching ids under a given
 * root, and clears them again. bind must run before the dialog touches any of those fields; unbind
 * drops the references.
 */
package com.lorrara.cheers.android.common.view;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

public class MERegionView$$ViewBinder<T extends MERegionView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when an id is missing under source, naming the field in its
        // message, and castView casts the found view to the field's type, so a layout lacking any
        // of these ids fails at bind time rather than later.
        target.mBackground = finder.castView(finder.findRequiredView(source, R.id.bg, "field 'mBackground'"), R.id.bg, "field 'mBackground'");
        target.mContentView = finder.castView(finder.findRequiredView(source, R.id.content_view, "field 'mContentView'"), R.id.content_view, "field 'mContentView'");
        target.mLogo = finder.castView(finder.findRequiredView(source, R.id.logo_view, "field 'mLogo'"), R.id.logo_view, "field 'mLogo'");
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title_view, "field 'mTitle'"), R.id.title_view, "field 'mTitle'");
        target.mBack = finder.castView(finder.findRequiredView(source, R.id.back_button, "field 'mBack'"), R.id.back_button, "field 'mBack'");
        target.mRight = finder.castView(finder.findRequiredView(source, R.id.right_button, "field 'mRight'"), R.id.right_button, "field 'mRight'");
        target.mMagicMoveView = finder.castView(finder.findRequiredView(source, R.id.magic_move_view, "field 'mMagicMoveView'"), R.id.magic_move_view, "field 'mMagicMoveView'");
        target.mRightTextButton = finder.castView(finder.findRequiredView(source, R.id.right_text_button, "field 'mRightTextButton'"), R.id.right_text_button, "field 'mRightTextButton'");
    }

    @Override
    public void unbind(T target) {
        target.mBackground = null;
        target.mContentView = null;
        target.mLogo = null;
        target.mTitle = null;
        target.mBack = null;
        target.mRight = null;
        target.mMagicMoveView = null;
        target.mRightTextButton = null;
    }
}
