/*
 * Butter Knife view binder for BaseActivity: bind looks up each toolbar and state view by id in
 * the source and assigns it, cast to the field's type, to the matching activity field, and unbind
 * sets all ten fields back to null. The six toolbar views are required, so a layout lacking any of
 * them fails at bind time; the loading bar and three stubs are optional and may stay null.
 */
package com.lorrara.cheers.android.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is not in the
        // layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.logo_view, "field 'mLogoView'");
        target.mLogoView = finder.castView(view, R.id.logo_view, "field 'mLogoView'");
        view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mTitleView = finder.castView(view, R.id.title_view, "field 'mTitleView'");
        view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
        target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
        view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton'");
        target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
        view = finder.findRequiredView(source, R.id.right_text_button, "field 'mRightTextButton'");
        target.mRightTextButton = finder.castView(view, R.id.right_text_button, "field 'mRightTextButton'");
        // Optional lookups pass no description and yield null when the id is missing; BaseActivity
        // checks each of these four fields for null before use.
        view = finder.findOptionalView(source, R.id.loading, null);
        target.mLoadingView = finder.castView(view, R.id.loading, "field 'mLoadingView'");
        view = finder.findOptionalView(source, R.id.stub_toast, null);
        target.mToastStub = finder.castView(view, R.id.stub_toast, "field 'mToastStub'");
        view = finder.findOptionalView(source, R.id.stub_retry, null);
        target.mRetryStub = finder.castView(view, R.id.stub_retry, "field 'mRetryStub'");
        view = finder.findOptionalView(source, R.id.stub_empty, null);
        target.mEmptyStub = finder.castView(view, R.id.stub_empty, "field 'mEmptyStub'");
    }

    @Override
    public void unbind(T target) {
        // Runs from BaseActivity.onDestroy through ButterKnife.unbind, dropping the activity's
        // references to its views.
        target.mToolBar = null;
        target.mLogoView = null;
        target.mTitleView = null;
        target.mRightButton = null;
        target.mBackButton = null;
        target.mRightTextButton = null;
        target.mLoadingView = null;
        target.mToastStub = null;
        target.mRetryStub = null;
        target.mEmptyStub = null;
    }
}
