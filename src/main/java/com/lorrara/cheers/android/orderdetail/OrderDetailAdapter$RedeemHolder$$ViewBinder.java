/*
 * ButterKnife binder for the redeem card holder. bind looks up six views by id: the code and
 * status texts, the divider, the clickable reserve layout and its left and right texts, casting
 * each to its field's type except the divider. unbind sets all six fields back to null.
 */
package com.lorrara.cheers.android.orderdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class OrderDetailAdapter$RedeemHolder$$ViewBinder<T extends OrderDetailAdapter.RedeemHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.redeem_code_text, "field 'redeemCodeView'");
        target.redeemCodeView = finder.castView(view, R.id.redeem_code_text, "field 'redeemCodeView'");
        view = finder.findRequiredView(source, R.id.redeem_status_view, "field 'redeemStatusView'");
        target.redeemStatusView = finder.castView(view, R.id.redeem_status_view, "field 'redeemStatusView'");
        // The divider is stored as a plain View, so it needs no cast; the holder only changes its
        // background colour.
        view = finder.findRequiredView(source, R.id.redeem_divider, "field 'redeemDividerView'");
        target.redeemDividerView = view;
        // The adapter subscribes to clicks on this field right after creating the holder, so it
        // must already be set by then.
        view = finder.findRequiredView(source, R.id.redeem_layout, "field 'redeemLayout'");
        target.redeemLayout = finder.castView(view, R.id.redeem_layout, "field 'redeemLayout'");
        view = finder.findRequiredView(source, R.id.redeem_left_text, "field 'redeemLeftText'");
        target.redeemLeftText = finder.castView(view, R.id.redeem_left_text, "field 'redeemLeftText'");
        view = finder.findRequiredView(source, R.id.redeem_right_text, "field 'redeemRightText'");
        target.redeemRightText = finder.castView(view, R.id.redeem_right_text, "field 'redeemRightText'");
    }

    @Override
    public void unbind(T target) {
        target.redeemCodeView = null;
        target.redeemStatusView = null;
        target.redeemDividerView = null;
        target.redeemLayout = null;
        target.redeemLeftText = null;
        target.redeemRightText = null;
    }
}
