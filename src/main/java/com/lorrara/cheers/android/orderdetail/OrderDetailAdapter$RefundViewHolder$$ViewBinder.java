/*
 * ButterKnife binder for the refund row: bind finds the refund button by id and casts it into the
 * holder's field, which the adapter then watches for clicks; unbind clears it.
 */
package com.lorrara.cheers.android.orderdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrderDetailAdapter$RefundViewHolder$$ViewBinder<T extends OrderDetailAdapter.RefundViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refund, "field 'refundView'");
        target.refundView = finder.castView(view, R.id.refund, "field 'refundView'");
    }

    @Override
    public void unbind(T target) {
        target.refundView = null;
    }
}
