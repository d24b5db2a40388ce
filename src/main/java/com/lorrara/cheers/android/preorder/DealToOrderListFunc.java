/*
 * Turns a Deal into the flat row list the pre-order screen shows, and also puts one unit of a
 * chosen required item into the presenter's cart. An int type marks each row's kind. The list
 * holds 0 for the deal name, then 1, then one 3 for each required item and then each optional
 * item. After those comes a 4 row with the masked phone number when the account is logged in, or a
 * 5 and a 6 row when it is not, and finally 2 and 7. For example, a logged-in deal with two
 * required items and one optional item gives 0, 1, 3, 3, 3, 4, 2, 7.
 */
package com.lorrara.cheers.android.preorder;

import android.text.SpannableString;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.CartDealItem;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealItem;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class DealToOrderListFunc implements Func1<Deal, List<OrderListItem>> {
    final PreOrderPresenterImpl presenter;
    /**
     * This is the index into the required items of the one that starts with one unit in the cart.
     * A value outside 0 to size-1 presets nothing.
     */
    final int position;

    DealToOrderListFunc(PreOrderPresenterImpl preOrderPresenter, int defaultPosition) {
        this.presenter = preOrderPresenter;
        this.position = defaultPosition;
    }

    @Override
    public List<OrderListItem> call(Deal detail) {
        List<OrderListItem> orderList = new ArrayList<>();
        OrderListItem titleItem = new OrderListItem();
        titleItem.title = detail.getName();
        titleItem.type = 0;
        orderList.add(titleItem);

        OrderListItem dividerItem = new OrderListItem();
        dividerItem.type = 1;
        orderList.add(dividerItem);

        // Only required items advance this index, so position 1 picks the second required item,
        // and optional items are never preset.
        int index = 0;
        for (RequiredDealItem item : detail.getRequiredItems()) {
            OrderListItem itemOrderListItem = new OrderListItem();
            itemOrderListItem.type = 3;
            itemOrderListItem.title = item.getName();
            itemOrderListItem.spec = PreOrderPresenterImpl.formatSpecPrice(item.getSpec(), item.getPriceInCent());
            itemOrderListItem.dealItem = item;
            orderList.add(itemOrderListItem);
            // the required item at the given position starts in the cart with one unit
            if (index == position) {
                CartDealItem dealItem = new CartDealItem();
                dealItem.setId(item.getId());
                dealItem.setRequiredDealItem(item);
                dealItem.setQuantity(1);
                // The entry is keyed by item id, so it is the one that addDeal, removeDeal and
                // updateDealCount find later. The presenter's running total is not changed here.
                presenter.cart.put(dealItem.getId(), dealItem);
            }
            index++;
        }

        for (DealItem item : detail.getOptionalItems()) {
            OrderListItem itemOrderListItem = new OrderListItem();
            itemOrderListItem.type = 3;
            itemOrderListItem.title = item.getName();
            itemOrderListItem.spec = PreOrderPresenterImpl.formatSpecPrice(item.getSpec(), item.getPriceInCent());
            itemOrderListItem.dealItem = item;
            orderList.add(itemOrderListItem);
        }

        if (presenter.accountInfo.isLogin()) {
            OrderListItem phoneItem = new OrderListItem();
            phoneItem.title = presenter.context.getString(R.string.phone_number);
            phoneItem.spec = SpannableString.valueOf(
                    PriceFormatter.hidePhoneNumber(presenter.accountInfo.getPhoneNumber()));
            phoneItem.type = 4;
            phoneItem.selected = true;
            orderList.add(phoneItem);
        } else {
            OrderListItem verifyItem = new OrderListItem();
            verifyItem.type = 5;
            orderList.add(verifyItem);

            OrderListItem codeItem = new OrderListItem();
            codeItem.type = 6;
            orderList.add(codeItem);
        }

        OrderListItem submitItem = new OrderListItem();
        submitItem.type = 2;
        orderList.add(submitItem);

        OrderListItem footerItem = new OrderListItem();
        footerItem.type = 7;
        orderList.add(footerItem);

        return orderList;
    }
}
