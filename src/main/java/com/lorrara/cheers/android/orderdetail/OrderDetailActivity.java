/*
 * Shows an order's detail list with its total price and a pay button, using a presenter that
 * renders the order into the list on create, resume, new intent and retry. initView injects the
 * activity through the order transaction component with an OrderDetailModule. A new_order extra
 * puts the screen in new-order mode, where the toolbar's finish button and the back key end the
 * order transaction and return to the deals list.
 */
package com.lorrara.cheers.android.orderdetail;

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
import com.lorrara.cheers.android.dealdetail.DealDetailActivity;
import com.lorrara.cheers.android.deals.DealsActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class OrderDetailActivity extends BaseActivity implements OrderDetailView {

    @Bind(R.id.order_detail)
    RecyclerView mOrderDetailView;
    @Bind(R.id.action_bar)
    RelativeLayout mActionBar;
    @Bind(R.id.info_view)
    TextView mPriceView;
    @Bind(R.id.submit)
    Button mSubmitButton;

    OrderDetailAdapter orderDetailAdapter;
    OrderDetailPresenter presenter;
    LinearLayoutManager layoutManager;
    Order order;

    /**
     * Taken from the new_order extra in onCreate; false when the activity starts without extras.
     */
    private boolean newOrder;



    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), OrderDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought forward with the
     * activities above it closed, and it receives onNewIntent instead of being recreated.
     */
    public static void startActivityAndClearTop(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), OrderDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void newOrder(Activity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("new_order", true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        TruffleApplication application = TruffleApplication.from(getApplicationContext());
        application.getOrderTransactionComponent()
                .plus(new OrderDetailModule(this))
                .inject(this);
    }

    @Override
    protected void setupToolbar() {
        if (newOrder) {
            setRightTextButton(R.string.finish, new OrderDetailClickListener(OrderDetailActivity.this));
        } else {
            bindBackButtonClick();
        }
        setTitle(getString(R.string.order_detail));
    }

    @Override
    public void gotoDealDetail() {
        TruffleApplication application = TruffleApplication.from(getApplicationContext());
        // The deal transaction component for the order's deal is created before DealDetailActivity
        // starts.
        application.createDealTransactionComponent(order.getDeal());
        DealDetailActivity.startActivityFromOrder(this);
    }

    @Override
    protected void onRetry() {
        setRetryView(false);
        presenter.renderData(order);
    }

    // ends the order transaction and returns to the deals list
    final void finishOrderTransaction() {
        TruffleApplication application = TruffleApplication.from(getApplicationContext());
        application.finishOrderTransaction();
        DealsActivity.startActivityAndClearTop(OrderDetailActivity.this);
    }

    @Override
    public void onBackPressed() {
        // In new-order mode back does not just close this screen; it ends the order transaction
        // and opens the deals list.
        if (newOrder) {
            finishOrderTransaction();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // Extras are read before super.onCreate, so newOrder is already set for anything the base
        // class runs during that call.
        if (extras != null) {
            newOrder = extras.getBoolean("new_order");
        }
        super.onCreate(savedInstanceState);
        // From here the bound views and the injected presenter, adapter, layout manager and order
        // must be non-null, or these calls throw.
        mPriceView.setText(PriceFormatter.totalPrice(getApplicationContext(), order.getFinalPriceInCent()));
        mSubmitButton.setText(R.string.pay);
        // throttleWithTimeout emits a click only after 100 ms pass with no further click, so a
        // quick burst of taps starts payment once.
        RxView.clicks(mSubmitButton)
                .throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new GotoPaymentAction(this));
        mOrderDetailView.setLayoutManager(layoutManager);
        mOrderDetailView.setAdapter(orderDetailAdapter);
        presenter.renderData(order);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the presenter is null, so no later lifecycle call may use it.
        presenter.destroy();
        presenter = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-renders when an existing instance is reused, for example through
        // startActivityAndClearTop.
        presenter.renderData(order);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start onResume follows onCreate, so the order is rendered twice then.
        presenter.renderData(order);
    }

    @Override
    public void setActionBarVisibility(boolean visible) {
        if (visible) {
            mActionBar.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the bar from layout, unlike INVISIBLE.
            mActionBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderDetail(List<OrderDetailItem> list) {
        // The whole list is replaced and the view scrolls back to its first row.
        orderDetailAdapter.setDataSource(list);
        orderDetailAdapter.notifyDataSetChanged();
        mOrderDetailView.scrollToPosition(0);
    }

    @Override
    public void toastMessage(String message) {
        showToast(message);
    }
}
