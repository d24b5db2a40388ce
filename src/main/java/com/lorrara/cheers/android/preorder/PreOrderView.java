/*
 * The screen contract that the presenter and its subscribers report to. It covers order results,
 * the row list, submit-button state, total price, sign-in errors, item details and the entered
 * phone and code.
 */
package com.lorrara.cheers.android.preorder;

import android.text.SpannableString;

import com.lorrara.cheers.android.common.StateView;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.RequiredDealItem;

import java.util.List;

public interface PreOrderView extends StateView {
    void orderSuccess(Order order);

    void orderError(String error);

    void showOrder(List<OrderListItem> orderList);

    void setSubmitEnabled(boolean enabled);

    void updatePrice(int priceInCent, SpannableString formatted);

    void showItemDetail(RequiredDealItem item);

    void signInError(String error);

    void updatePhoneAndCode(String phone, String code);
}
