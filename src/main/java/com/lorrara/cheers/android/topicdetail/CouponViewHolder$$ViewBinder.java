/*
 * Wires the six coupon-card views of a CouponViewHolder. bind looks up each view by its resource
 * id in source, casts it to the field's declared type and stores it on the target. unbind clears
 * the same six fields. A view id that cannot be found makes the lookup fail, and the failure
 * message carries the quoted field description.
 */
package com.lorrara.cheers.android.topicdetail;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.lorrara.cheers.android.R;

public class CouponViewHolder$$ViewBinder<T extends CouponViewHolder> implements ViewBinder<T> {
	@Override
	public void bind(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.topic_coupon_title, "field 'title'");
		target.title = finder.castView(view, R.id.topic_coupon_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.topic_coupon_amount, "field 'amount'");
		target.amount = finder.castView(view, R.id.topic_coupon_amount, "field 'amount'");
		view = finder.findRequiredView(source, R.id.topic_coupon_divider, "field 'divider'");
		// The divider field is declared as a plain View, so the found view is stored without a
		// cast.
		target.divider = view;
		view = finder.findRequiredView(source, R.id.topic_coupon_status, "field 'status'");
		target.status = finder.castView(view, R.id.topic_coupon_status, "field 'status'");
		view = finder.findRequiredView(source, R.id.topic_coupon_discount, "field 'discount'");
		target.discount = finder.castView(view, R.id.topic_coupon_discount, "field 'discount'");
		view = finder.findRequiredView(source, R.id.topic_coupon_yuan, "field 'yuan'");
		target.yuan = finder.castView(view, R.id.topic_coupon_yuan, "field 'yuan'");
	}

	@Override
	public void unbind(T target) {
		target.title = null;
		target.amount = null;
		target.divider = null;
		target.status = null;
		target.discount = null;
		target.yuan = null;
	}
}
