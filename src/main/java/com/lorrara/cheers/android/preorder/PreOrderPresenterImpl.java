/*
 * Drives the pre-order screen. It builds the row list off the main thread, keeps the cart map and
 * a running total in cents, and sends sign-in, verify-code and order requests whose results reach
 * the view on the main thread. Every quantity change pushes the new total and the submit-button
 * state to the view. All subscriptions go into one CompositeSubscription, so destroy() can cancel
 * them, and the subscribers check for a null view to ignore results that arrive after it.
 */
package com.lorrara.cheers.android.preorder;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;

import com.lorrara.api.MEBusinessException;
import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.CartDealItem;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealItem;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.common.format.ErrorMessages;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

class PreOrderPresenterImpl implements PreOrderPresenter {
    /**
     * destroy() sets this to null, and the subscribers test for that to drop late results.
     */
    PreOrderView view;
    Context context;
    AccountSession accountInfo;
    ArrayMap<String, CartDealItem> cart;
    private CompositeSubscription subscriptions;
    /**
     * The cart total in cents. addDeal and removeDeal adjust it by one unit price, while
     * updateDealCount recomputes it from every entry.
     */
    private int totalPriceInCent;

    PreOrderPresenterImpl(Context context, PreOrderView view, AccountSession accountInfo, ArrayMap<String, CartDealItem> cart) {
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        this.view = view;
        this.accountInfo = accountInfo;
        this.cart = cart;
    }

    @Override
    public void destroy() {
        // clear() unsubscribes every pending request first, so no callback runs against the fields
        // set to null below. No other method may be called after this.
        this.subscriptions.clear();
        this.subscriptions = null;
        this.view = null;
        this.accountInfo = null;
        this.cart = null;
    }

    @Override
    public void renderData(Deal deal, int position) {
        view.setProgressIndicator(true);
        // The mapping, including the cart preset, runs on the computation scheduler, and the
        // result goes to OrderListAction on the main thread.
        subscriptions.add(Single.just(deal)
                .map(new DealToOrderListFunc(this, position))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderListAction(this)));
    }

    @Override
    public void sendVerifyCode(String phoneNumber) {
        subscriptions.add(TruffleApi.sendVerifyCode(phoneNumber, null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeSubscriber(this)));
    }

    @Override
    public void submit(Deal deal) {
        view.setProgressIndicator(true);
        subscriptions.add(TruffleApi.add(accountInfo, deal.getId(), cart)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderSubscriber(this)));
    }

    @Override
    public void submit(String phoneNumber, String verifyCode, Deal deal) {
        // Invalid input returns silently, without touching the progress indicator or the view.
        if (CommonUtils.isEmpty(phoneNumber) || !CommonUtils.isPhoneNumber(phoneNumber)
                || CommonUtils.isEmpty(verifyCode)) {
            return;
        }
        view.setProgressIndicator(true);
        subscriptions.add(TruffleApi.requestAccessToken(phoneNumber, verifyCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoginSubscriber(this, phoneNumber, deal)));
    }

    @Override
    public int queryCount(DealItem dealItem) {
        CartDealItem item = cart.get(dealItem.getId());
        return item!=null?item.getQuantity():0;
    }

    @Override
    public int addDeal(DealItem dealItem) {
        CartDealItem item;
        // An existing entry gains one unit. A new entry records the item as required or optional
        // by its runtime type and starts at 1.
        if (cart.containsKey(dealItem.getId())) {
            item = cart.get(dealItem.getId());
            item.setQuantity(item.getQuantity() + 1);
        } else {
            item = new CartDealItem();
            item.setId(dealItem.getId());
            if (dealItem instanceof RequiredDealItem) {
                item.setRequiredDealItem((RequiredDealItem) dealItem);
            } else {
                item.setOptionalDealItem(dealItem);
            }
            item.setQuantity(1);
            cart.put(item.getId(), item);
        }
        // For example, adding an item priced 1250 twice raises the total by 2500. Submit is
        // enabled only while the total is positive and the account is logged in.
        totalPriceInCent += dealItem.getPriceInCent();
        view.setSubmitEnabled(totalPriceInCent > 0 && accountInfo.isLogin());
        view.updatePrice(totalPriceInCent,
                PriceFormatter.totalPrice(context, totalPriceInCent));
        return item.getQuantity();
    }

    static SpannableString formatSpecPrice(String spec, int priceInCent) {
        // String.format fills the first %s with spec. The second %s is appended after
        // String.format runs, so it stays in the text passed with priceInCent to
        // PriceFormatter.formatPrice.
        String specPrice = String.format("规格: %s ", spec) + " 单价: \u00a5 %s";
        return PriceFormatter.formatPrice(specPrice, priceInCent);
    }

    @Override
    public int removeDeal(DealItem dealItem) {
        // An item not in the cart leaves the total and the view unchanged and returns 0.
        int quantity = 0;
        if (cart.containsKey(dealItem.getId())) {
            CartDealItem item = cart.get(dealItem.getId());
            // A quantity of 1 or less drops the entry and gives 0; otherwise the quantity falls by
            // one, for example from 3 to 2.
            if (item.getQuantity() <= 1) {
                item.setQuantity(0);
                cart.remove(dealItem.getId());
            } else {
                item.setQuantity(item.getQuantity() - 1);
            }
            totalPriceInCent -= dealItem.getPriceInCent();
            view.setSubmitEnabled(totalPriceInCent > 0 && accountInfo.isLogin());
            view.updatePrice(totalPriceInCent,
                    PriceFormatter.totalPrice(context, totalPriceInCent));
            quantity = item.getQuantity();
        }
        return quantity;
    }

    @Override
    public void updateDealCount(DealItem dealItem, int count) {
        CartDealItem item;
        if (cart.containsKey(dealItem.getId())) {
            item = cart.get(dealItem.getId());
        } else {
            item = new CartDealItem();
            item.setId(dealItem.getId());
            if (dealItem instanceof RequiredDealItem) {
                item.setRequiredDealItem((RequiredDealItem) dealItem);
            } else {
                item.setOptionalDealItem(dealItem);
            }
            cart.put(item.getId(), item);
        }
        // Sets the quantity outright. A count of 0 keeps the entry in the map with quantity 0
        // instead of removing it.
        item.setQuantity(count);
        int totalPrice = 0;
        // Recomputes the total from all entries, so it is correct whatever the previous total was.
        // For example, an entry priced 500 with quantity 2 plus one priced 300 with quantity 3
        // gives 1900.
        for (CartDealItem cartDealItem : cart.values()) {
            if (cartDealItem.getRequiredDealItem() != null) {
                totalPrice += cartDealItem.getQuantity()
                        * cartDealItem.getRequiredDealItem().getPriceInCent();
            } else if (cartDealItem.getOptionalDealItem() != null) {
                totalPrice += cartDealItem.getQuantity()
                        * cartDealItem.getOptionalDealItem().getPriceInCent();
            }
        }
        this.totalPriceInCent = totalPrice;
        view.setSubmitEnabled(totalPrice > 0 && accountInfo.isLogin());
        view.updatePrice(totalPrice,
                PriceFormatter.totalPrice(context, totalPrice));
    }

    /** A business error's message for its code; any other failure gives the retry hint. */
    String errorMessage(Throwable e) {
        return e instanceof MEBusinessException
                ? ErrorMessages.code2message(context, ((MEBusinessException) e).code)
                : context.getString(R.string.retry_hint);
    }
}
