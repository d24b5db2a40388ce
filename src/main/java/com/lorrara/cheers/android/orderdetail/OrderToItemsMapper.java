/*
 * Turns a fetched Order into the ordered rows the detail screen shows: a cover header, an optional
 * redeem-code block, a framed vendor section, the deal notice, a framed block of creation time,
 * line items and price totals, then trailing space and refund rows. Along the way it records the
 * order on the application and may flag the presenter as closed, which RenderDataSubscriber reads
 * later. Each row is a plain OrderDetailItem whose viewType picks its layout.
 */
package com.lorrara.cheers.android.orderdetail;

import android.content.Context;
import android.text.SpannableString;

import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.api.CartDealItem;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealItem;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.common.api.Vendor;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class OrderToItemsMapper implements Func1<Order, List<OrderDetailItem>> {

    /**
     * Used to write orderClosed from the mapping thread; the flag is read only after this list is
     * delivered to the subscriber.
     */
    final OrderDetailPresenterImpl presenter;
    // Taken when the mapper is made: it maps on another thread while destroy() may clear the
    // presenter's context.
    final Context context;

    OrderToItemsMapper(OrderDetailPresenterImpl presenter) {
        this.presenter = presenter;
        this.context = presenter.context;
    }

    @Override
    public List<OrderDetailItem> call(Order order) {
        // As a side effect of mapping, and before any row is built, this refreshes the order
        // stored on the application with the one just fetched.
        TruffleApplication.from(context).refreshOrderTransaction(order);
        List<OrderDetailItem> items = new ArrayList<>();
        // The deal and its vendor are dereferenced without null checks, so the order must carry
        // both.
        Deal deal = order.getDeal();

        {
            // The header row always comes first, showing the cover image and the deal name.
            OrderDetailItem item = new OrderDetailItem();
            item.imageUrl = deal.getCoverUrl();
            item.title = deal.getName();
            item.viewType = OrderDetailItem.TYPE_HEADER;
            items.add(item);
        }

        // This only ever sets the flag and never clears it, so a presenter marked closed stays
        // closed for later renders. For example, unpaid 0 with status 0 closes it, and so does
        // status 1 with 200 unpaid.
        if (order.getUnpaidPriceInCent() == 0 || order.getStatus() == 1) {
            presenter.orderClosed = true;
        }
        {
            // A redeem-code row, followed by a space row, appears only for status 0 with
            // nothing unpaid, status 1 (struck through), or status 2.
            boolean isWaitAllocated = order.getStatus() == 0 && order.getUnpaidPriceInCent() == 0;
            boolean isClosed = order.getStatus() == 1;
            boolean isWaitVerify = order.getStatus() == 2;
            // Example: status 0 with 300 unpaid gets no redeem block, while status 2 gets one
            // whatever the unpaid amount.
            if (isWaitAllocated || isClosed || isWaitVerify) {
                OrderDetailItem item = new OrderDetailItem();
                item.viewType = OrderDetailItem.TYPE_REDEEM;
                item.strikeThrough = isClosed;
                item.title = order.getRedeemCode();
                item.subtitle = SpannableString.valueOf(order.getStatusString());
                item.reservation = order.getReservation();
                items.add(item);

                item = new OrderDetailItem();
                item.viewType = OrderDetailItem.TYPE_SPACE_20;
                items.add(item);
            }
        }
        {
            // Each FRAME_HEADER added here is matched by a later FRAME_FOOTER; one pair wraps the
            // vendor block and the other wraps the order block.
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_FRAME_HEADER;
            items.add(item);
        }

        {
            Vendor vendor = deal.getVendor();
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_SECTION;
            item.title = vendor.getName();
            items.add(item);

            item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.vendor_address);
            item.subtitle = SpannableString.valueOf(vendor.getAddress());
            items.add(item);

            item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.vendor_phone);
            item.subtitle = SpannableString.valueOf(vendor.getTel());
            // Among the vendor rows, only the phone row is flagged.
            item.flagged = true;
            items.add(item);

            item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.vendor_opening_time);
            item.subtitle = SpannableString.valueOf(deal.getOpeningTime());
            // This is the last row of the vendor frame, so its divider is hidden; the order frame
            // does the same to its last row further down.
            item.hideDivider = true;
            items.add(item);
        }

        {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_FRAME_FOOTER;
            items.add(item);

            item = new OrderDetailItem();
            // The notice sits outside both frames, between the vendor footer and the order header.
            item.viewType = OrderDetailItem.TYPE_NOTICE;
            item.title = deal.getNotice();
            items.add(item);
        }

        {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_FRAME_HEADER;
            items.add(item);

            item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.order_created_time);
            item.subtitle = SpannableString.valueOf(CommonUtils.formatDate(order.getCreatedAt()));
            items.add(item);
        }

        // Adds one row per required item, then one per optional item, each subtitled with unit
        // price and quantity by PriceFormatter. An empty list adds no rows, but the lists must not
        // be null.
        for (CartDealItem cartDealItem : order.getRequiredItems()) {
            RequiredDealItem requiredDealItem = cartDealItem.getRequiredDealItem();
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = requiredDealItem.getName();
            item.subtitle = PriceFormatter.formatPriceAndCount(context,
                    requiredDealItem.getPriceInCent(), cartDealItem.getQuantity());
            items.add(item);
        }

        // Same row shape as above, except the item comes from getOptionalDealItem.
        for (CartDealItem cartDealItem : order.getOptionalItems()) {
            DealItem optionalDealItem = cartDealItem.getOptionalDealItem();
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = optionalDealItem.getName();
            item.subtitle = PriceFormatter.formatPriceAndCount(context,
                    optionalDealItem.getPriceInCent(), cartDealItem.getQuantity());
            items.add(item);
        }

        {
            // The original-price row is always added, so the divider rule below always has a row
            // to reach.
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.order_original_price);
            item.subtitle = PriceFormatter.simplePrice(order.getOriginalPriceInCent());
            items.add(item);
        }

        // The discount and paid rows appear only for amounts above zero; zero or negative amounts
        // add nothing.
        if (order.getDiscountPriceInCent() > 0) {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.order_discount);
            item.subtitle = PriceFormatter.simplePrice(order.getDiscountPriceInCent());
            items.add(item);
        }

        if (order.getPaidPriceInCent() > 0) {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.order_paid);
            item.subtitle = SpannableString.valueOf(PriceFormatter.simplePrice(order.getPaidPriceInCent()));
            items.add(item);
        }

        // If something is unpaid, the unpaid row ends the frame with its divider hidden; otherwise
        // the last row already added does. Example: discount 100, paid 900, unpaid 0 hides the
        // paid row's divider, and with paid 0 and no discount it is the original-price row.
        if (order.getUnpaidPriceInCent() > 0) {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_NORMAL;
            item.title = context.getString(R.string.unpaid_price);
            item.subtitle = PriceFormatter.simplePrice(order.getUnpaidPriceInCent());
            item.hideDivider = true;
            items.add(item);
        } else {
            items.get(items.size() - 1).hideDivider = true;
        }

        {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_FRAME_FOOTER;
            items.add(item);
        }

        // Statuses 1 and 2 end with a single space row. Any other status gets a space row, and
        // also a refund row followed by another space if fully paid. Status 0 with nothing unpaid
        // therefore ends space, refund, space.
        if (order.getStatus() != 2 && order.getStatus() != 1) {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_SPACE_20;
            items.add(item);

            if (order.getUnpaidPriceInCent() == 0) {
                item = new OrderDetailItem();
                item.viewType = OrderDetailItem.TYPE_REFUND;
                items.add(item);

                item = new OrderDetailItem();
                item.viewType = OrderDetailItem.TYPE_SPACE_20;
                items.add(item);
            }
        } else {
            OrderDetailItem item = new OrderDetailItem();
            item.viewType = OrderDetailItem.TYPE_SPACE_20;
            items.add(item);
        }

        return items;
    }

}
