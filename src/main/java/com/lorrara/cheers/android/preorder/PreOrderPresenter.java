/*
 * The contract the pre-order screen uses to build its list, change cart quantities, sign in and
 * submit an order.
 */
package com.lorrara.cheers.android.preorder;

import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealItem;

public interface PreOrderPresenter {
    void destroy();

    void renderData(Deal deal, int position);

    void updateDealCount(DealItem dealItem, int count);

    /**
     * addDeal, removeDeal and queryCount return the item's quantity after the call.
     */
    int addDeal(DealItem dealItem);

    int removeDeal(DealItem dealItem);

    int queryCount(DealItem dealItem);

    void sendVerifyCode(String phoneNumber);

    void submit(Deal deal);

    void submit(String phoneNumber, String verifyCode, Deal deal);
}
