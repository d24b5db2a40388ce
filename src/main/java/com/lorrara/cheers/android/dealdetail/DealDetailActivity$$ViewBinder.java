/*
 * Butter Knife view binder for DealDetailActivity. bind finds each required view by id in the
 * source, casts it into the activity's matching field, and wires clicks on the submit button to a
 * DropOrderClickListener. unbind clears those same fields. Both methods call the BaseActivity
 * binder first, so inherited fields are handled too.
 */
package com.lorrara.cheers.android.dealdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;
import com.lorrara.cheers.android.common.view.RippleView;

public class DealDetailActivity$$ViewBinder<T extends DealDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Base fields are bound first. If a required view is missing, findRequiredView fails with
        // a message naming the field.
        super.bind(finder, target, source);

        target.mDetailView = finder.castView(finder.findRequiredView(source, R.id.detail, "field 'mDetailView'"), R.id.detail, "field 'mDetailView'");
        target.mMapContainer = finder.castView(finder.findRequiredView(source, R.id.map_container, "field 'mMapContainer'"), R.id.map_container, "field 'mMapContainer'");
        // The submit view is looked up once and serves both the mSubmit field and the click
        // listener.
        View view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'dropOrder'");
        target.mSubmit = finder.castView(view, R.id.submit, "field 'mSubmit'");
        view.setOnClickListener(new DropOrderClickListener(this, target));
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.action_bar, "field 'mToolbar'"), R.id.action_bar, "field 'mToolbar'");
        target.mRippleView = finder.castView(finder.findRequiredView(source, R.id.ripple_view, "field 'mRippleView'"), R.id.ripple_view, "field 'mRippleView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mDetailView = null;
        target.mMapContainer = null;
        target.mSubmit = null;
        target.mToolbar = null;
        target.mRippleView = null;
    }
}
