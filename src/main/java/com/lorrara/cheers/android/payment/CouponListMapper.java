/*
 * Turns an Order into the flat row list shown by the coupon chooser, with one group of rows for
 * single coupons and one for multi coupons. CouponPresenterImpl runs it on the computation
 * scheduler and passes the result to CouponListSubscriber on the main thread.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.cheers.android.common.api.Coupon;
import com.lorrara.cheers.android.common.api.Order;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class CouponListMapper implements Func1<Order, List<CouponItem>> {
    final CouponPresenterImpl presenter;
    // Taken when the mapper is made: it maps on another thread while destroy() may clear the
    // presenter's context.
    final Context context;

    CouponListMapper(CouponPresenterImpl presenter) {
        this.presenter = presenter;
        this.context = presenter.context;
    }

    // Builds the rows of the coupon list: single coupons first, then multi coupons.
    @Override
    public List<CouponItem> call(Order order) {
        // The list always opens with a type 3 row, so an order with no coupons of either kind
        // yields just that one row.
        List<CouponItem> couponItems = new ArrayList<>();
        CouponItem item = new CouponItem();
        item.type = 3;
        couponItems.add(item);

        List<Coupon> coupons = order.querySingleCoupons(context);
        // Each non-empty group is framed the same way: type 1, one row per coupon, type 2, type 3.
        // With two single coupons and no multi coupons, the types are 3, 1, 5, 5, 2, 3.
        if (coupons != null && coupons.size() > 0) {
            item = new CouponItem();
            item.type = 1;
            couponItems.add(item);
            for (Coupon coupon : coupons) {
                item = new CouponItem();
                item.coupon = coupon;
                item.type = 5;
                // A single coupon starts checked only if it is the not-use entry; a null id simply
                // compares unequal.
                if (Coupon.FLAG_NOT_USE.equals(item.coupon.getUniqueId())) {
                    item.checked = true;
                }
                couponItems.add(item);
            }
            item = new CouponItem();
            item.type = 2;
            couponItems.add(item);
            item = new CouponItem();
            item.type = 3;
            couponItems.add(item);
        }

        coupons = order.queryMultiCoupons();
        if (coupons != null && coupons.size() > 0) {
            item = new CouponItem();
            item.type = 1;
            couponItems.add(item);
            for (Coupon coupon : coupons) {
                item = new CouponItem();
                item.coupon = coupon;
                item.type = 4;
                couponItems.add(item);
            }
            // This runs before the closing rows are added, so the last list element is the last
            // multi coupon, and that coupon starts checked.
            couponItems.get(couponItems.size() - 1).checked = true;
            item = new CouponItem();
            item.type = 2;
            couponItems.add(item);
            item = new CouponItem();
            item.type = 3;
            couponItems.add(item);
        }
        return couponItems;
    }
}
