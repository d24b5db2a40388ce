/*
 * Turns an Order into the flat row list of the payment screen: a row with the deal's name and
 * cover, the price rows, a coupon row, then two payment-method rows. Each row's itemType picks its
 * view type, and title, subtitle, payType, coupon and the flags carry its content.
 * PaymentPresenterImpl's counting and summing methods decide what the coupon row shows, and the
 * context stored here supplies every string.
 */
package com.lorrara.cheers.android.payment;

import android.content.Context;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.Coupon;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class PaymentItemsMapper implements Func1<Order, List<PaymentItem>> {
    final PaymentPresenterImpl presenter;
    // Taken when the mapper is made: it maps on another thread while destroy() may clear the
    // presenter's context.
    final Context context;

    PaymentItemsMapper(PaymentPresenterImpl presenter) {
        this.presenter = presenter;
        this.context = presenter.context;
    }

    // Builds the rows of the payment list in display order; itemType is the row's view type.
    @Override
    public List<PaymentItem> call(Order order) {
        List<PaymentItem> paymentItems = new ArrayList<>();
        PaymentItem item = new PaymentItem();
        item.title = order.getDeal().getName();
        item.itemType = 0;
        item.imageUrl = order.getDeal().getCoverUrl();
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 1;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 3;
        item.title = context.getString(R.string.order_original_price);
        // Prices are held in cents and formatted by PriceFormatter.simplePrice.
        item.subtitle = PriceFormatter.simplePrice(order.getOriginalPriceInCent());
        paymentItems.add(item);

        // A null multi-coupon or single-coupon list (an order without coupons) counts as empty.
        List<Coupon> coupons = order.queryMultiCoupons();
        coupons = coupons == null ? new ArrayList<>() : coupons;
        List<Coupon> singleCoupons = order.querySingleCoupons(context);
        if (singleCoupons != null) {
            coupons.addAll(singleCoupons);
        }
        item = new PaymentItem();
        // The coupon row takes one of four forms. With no coupons at all, it shows a not-use
        // placeholder and sets hasUsefulCoupon, which stops CouponEntryClickListener from opening
        // the list. With coupons but none counted usable, it shows the same placeholder without
        // that flag. With exactly one counted usable, it shows the in-use coupon whose id is not
        // the not-use flag. With more, it shows a new coupon titled for multiple coupons, carrying
        // sumCouponAmount's total, and sets couponEnabled.
        item.itemType = 6;
        if (coupons.size() > 0) {
            if (presenter.countUsableCoupons(coupons) == 0) {
                Coupon defaultCoupon = new Coupon();
                defaultCoupon.setUniqueId(Coupon.FLAG_NOT_USE);
                defaultCoupon.setInUse(true);
                item.coupon = defaultCoupon;
            } else if (presenter.countUsableCoupons(coupons) == 1) {
                // If several coupons pass this test, the last one wins. If none does, item.coupon
                // stays null.
                for (Coupon coupon : coupons) {
                    if (coupon.isInUse() && !Coupon.FLAG_NOT_USE.equals(coupon.getUniqueId())) {
                        item.coupon = coupon;
                    }
                }
            } else {
                Coupon coupon = new Coupon();
                coupon.setTitle(context.getString(R.string.use_multi_coupons));
                coupon.setInUse(true);
                coupon.setAmountInCent(presenter.sumCouponAmount(coupons));
                item.coupon = coupon;
                item.couponEnabled = true;
            }
        } else {
            Coupon defaultCoupon = new Coupon();
            defaultCoupon.setUniqueId(Coupon.FLAG_NOT_USE);
            defaultCoupon.setInUse(true);
            item.coupon = defaultCoupon;
            item.hasUsefulCoupon = true;
        }
        paymentItems.add(item);

        // The paid-amount row appears only when something has already been paid. At 0 cents it is
        // left out, and the unpaid row follows the coupon row directly.
        if (order.getPaidPriceInCent() > 0) {
            item = new PaymentItem();
            item.itemType = 3;
            item.title = context.getString(R.string.order_paid);
            item.subtitle = PriceFormatter.simplePrice(order.getPaidPriceInCent());
            paymentItems.add(item);
        }

        item = new PaymentItem();
        item.itemType = 3;
        item.title = context.getString(R.string.unpaid_price);
        item.subtitle = PriceFormatter.simplePrice(order.getUnpaidPriceInCent());
        // hideDivider is set on the last row of the price block and on the WeChat row, which is
        // the last row of the payment-method block.
        item.hideDivider = true;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 2;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 4;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 1;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 5;
        item.title = context.getString(R.string.alipay);
        // PayTypeCheckedListener copies payType into the adapter's paymentType: 1 here and 0 for
        // the WeChat row below.
        item.payType = 1;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 5;
        item.title = context.getString(R.string.wxPay);
        item.payType = 0;
        item.hideDivider = true;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 2;
        paymentItems.add(item);

        item = new PaymentItem();
        item.itemType = 4;
        paymentItems.add(item);
        return paymentItems;
    }
}
