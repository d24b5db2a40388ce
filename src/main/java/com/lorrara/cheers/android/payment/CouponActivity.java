/*
 * Shows the coupons for the current order in a list and lets the user confirm with a finish button
 * in the toolbar. Dependencies come from the order-transaction component extended with a
 * CouponModule built around this activity, so the presenter and adapter can call back through the
 * CouponChooserView methods here. onCreate attaches the injected layout manager and adapter, then
 * asks the presenter to render; results come back through showCouponList, showError or useSuccess.
 * On success the payment screen is brought back with the screens above it cleared, and this one
 * finishes.
 */
package com.lorrara.cheers.android.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class CouponActivity extends BaseActivity implements CouponChooserView {
    @Inject CouponPresenter presenter;
    @Inject LinearLayoutManager layoutManager;
    @Inject CouponAdapter adapter;

    @Bind(R.id.coupon_list) RecyclerView mCouponListView;
    @Bind(R.id.right_text_button) Button mRightTextButton;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity.getApplicationContext(), CouponActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initView() {
        // This fills presenter, layoutManager and adapter, which onCreate reads right after
        // super.onCreate returns, so injection must be done by then.
        TruffleApplication.from(getApplicationContext())
                .getOrderTransactionComponent()
                .plus(new CouponModule(this))
                .inject(this);
    }

    @Override
    protected void setupToolbar() {
        setTitle(getString(R.string.use_coupon));
        // The finish button starts enabled; setRightTextButtonEnable is part of CouponChooserView,
        // so it can be switched later from outside.
        setRightTextButtonEnable(true);
        setRightTextButton(R.string.finish, new CouponClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCouponListView.setLayoutManager(layoutManager);
        mCouponListView.setAdapter(adapter);
        presenter.renderContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is nulled after destroy so the finished activity no longer holds it.
        presenter.destroy();
        presenter = null;
    }

    @Override
    public void setRightTextButtonEnable(boolean enable) {
        mRightTextButton.setEnabled(enable);
        // Text color follows the state: yellow when enabled, yellow_40 when disabled.
        mRightTextButton.setTextColor(getResources().getColor(enable ? R.color.yellow : R.color.yellow_40));
    }

    @Override
    public void showCouponList(List<CouponItem> list) {
        // The whole list is replaced and redrawn, then scrolled back to the first row.
        adapter.setDataSource(list);
        adapter.notifyDataSetChanged();
        mCouponListView.scrollToPosition(0);
    }

    @Override
    public void showError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void useSuccess() {
        // CLEAR_TOP closes any screens above an existing payment screen, and this activity also
        // finishes itself.
        PaymentActivity.startActivityAndClearTop(this);
        finish();
    }
}
