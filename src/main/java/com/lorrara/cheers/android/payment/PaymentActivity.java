/*
 * Shows the payment details of the injected order as a list, with the order's final price and a
 * Pay button in the bottom action bar. Injection through the order-transaction component with a
 * PaymentModule supplies the presenter, adapter, layout manager and the Order itself. onCreate
 * hands the order to the presenter, which answers through the PaymentView methods here. Choosing a
 * coupon opens CouponActivity, which later returns here with FLAG_ACTIVITY_CLEAR_TOP. A successful
 * payment opens the order detail screen and records an analytics event.
 */
package com.lorrara.cheers.android.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.format.PriceFormatter;
import com.lorrara.cheers.android.orderdetail.OrderDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class PaymentActivity extends BaseActivity implements PaymentView {

    @Inject PaymentPresenter presenter;
    @Inject LinearLayoutManager layoutManager;
    @Inject PaymentAdapter adapter;

    @Bind(R.id.payment_view) RecyclerView mPaymentView;
    @Bind(R.id.action_bar) RelativeLayout mActionBar;
    @Bind(R.id.info_view) TextView mPriceView;
    @Bind(R.id.submit) Button mSubmitButton;

    /**
     * The order is read in onCreate for the list and the price, and in paySuccess for the
     * analytics label.
     */
    @Inject Order order;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity.getApplicationContext(), PaymentActivity.class));
    }

    public static void startActivityAndClearTop(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), PaymentActivity.class);
        // Activities above an existing payment screen in the task are closed, so the user lands
        // back on it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        TruffleApplication.from(getApplicationContext())
                .getOrderTransactionComponent()
                .plus(new PaymentModule(this))
                .inject(this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(getString(R.string.pay_order));
        bindBackButtonClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubmitButton.setText(R.string.pay);
        mPaymentView.setLayoutManager(layoutManager);
        mPaymentView.setAdapter(adapter);
        presenter.renderData(order);
        // The price shown is the order's final price in cents, read once when the screen is
        // created.
        mPriceView.setText(PriceFormatter.totalPrice(getApplicationContext(), order.getFinalPriceInCent()));
        mActionBar.setVisibility(View.VISIBLE);
        // Rapid taps on Pay give a single pay click, 100 ms after the last tap, on the main
        // thread. The tap ends with the screen.
        subscriptions.add(RxView.clicks(mSubmitButton)
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PayClickListener(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        // presenter is nulled after destroy so this activity stops holding it.
        presenter = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent returning the newest intent when this instance receives a new one,
        // for example through startActivityAndClearTop.
        setIntent(intent);
    }

    @Override
    public void paySuccess() {
        // Unlike useSuccess on the coupon screen, this method does not finish the activity; it
        // only starts the next screen and logs the event.
        OrderDetailActivity.startActivityAndClearTop(this);
        // The event label joins the deal's short name and the order id with a fixed channel text.
        MobclickAgent.onEvent(this, "pay_success", "deal name: ["
                + order.getDeal().getShortName() + "] order id: ["
                + order.getId() + "] channel : [xiaomi]");
    }

    @Override
    public void showPaymentInfo(List<PaymentItem> list) {
        // This replaces the list data, redraws every row, then scrolls back to the first row.
        adapter.setDataSource(list);
        adapter.notifyDataSetChanged();
        mPaymentView.scrollToPosition(0);
    }

    @Override
    public void gotoCouponList() {
        // The coupon screen returns here by starting this activity with CLEAR_TOP once a coupon is
        // used.
        CouponActivity.startActivity(this);
    }

    @Override
    public void showMessage(String errMsg) {
        showToast(errMsg);
    }
}
