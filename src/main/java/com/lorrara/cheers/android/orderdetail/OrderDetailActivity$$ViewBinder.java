/*
 * Binds OrderDetailActivity's four view fields from its layout with ButterKnife after the base
 * binder has bound its own fields, and clears them again on unbind.
 */
package com.lorrara.cheers.android.orderdetail;

import butterknife.ButterKnife;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BaseActivity$$ViewBinder;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails, naming the quoted field, when the id is absent from the layout;
        // castView then casts the view to the field's type.
        target.mOrderDetailView = finder.castView(finder.findRequiredView(source, R.id.order_detail, "field 'mOrderDetailView'"), R.id.order_detail, "field 'mOrderDetailView'");
        target.mActionBar = finder.castView(finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'"), R.id.action_bar, "field 'mActionBar'");
        target.mPriceView = finder.castView(finder.findRequiredView(source, R.id.info_view, "field 'mPriceView'"), R.id.info_view, "field 'mPriceView'");
        target.mSubmitButton = finder.castView(finder.findRequiredView(source, R.id.submit, "field 'mSubmitButton'"), R.id.submit, "field 'mSubmitButton'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // The base fields are unbound first; these four are then set to null so the activity stops
        // holding the views.
        target.mOrderDetailView = null;
        target.mActionBar = null;
        target.mPriceView = null;
        target.mSubmitButton = null;
    }
}
