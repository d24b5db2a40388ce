/*
 * Lists the user's orders. onCreate wires pull-to-refresh, the list and its adapter, then asks the
 * presenter for the first page. The presenter calls back through the OrdersView methods to show a
 * first page, append more, mark the end or show a retry view, and showOrder opens one order's
 * detail screen.
 */
package com.lorrara.cheers.android.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.account.AccountActivity;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.orderdetail.OrderDetailActivity;

import java.util.List;

public class OrdersActivity extends BaseActivity implements OrdersView {

    @Bind(R.id.orders)
    RecyclerView mOrdersView;

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    LinearLayoutManager layoutManager;

    OrdersAdapter adapter;

    OrdersPresenter presenter;

    public static void startActivity(AccountActivity activity) {
        activity.startActivity(new Intent(activity, OrdersActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    protected void initView() {
        // Builds a subcomponent from OrdersModule with this activity and injects into it;
        // layoutManager, adapter and presenter must be set before onCreate uses them.
        TruffleApplication.from(getApplicationContext()).getApplicationComponent()
                .plus(new OrdersModule(this))
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views and injected fields must be in place once super.onCreate returns,
        // because the lines below use them.
        super.onCreate(savedInstanceState);
        mRefreshLayout.setOnRefreshListener(new OrdersActivityRefreshListener(this));
        mOrdersView.setLayoutManager(layoutManager);
        mOrdersView.setAdapter(adapter);
        presenter.refreshOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        presenter = null;
    }

    @Override
    protected void setupToolbar() {
        bindBackButtonClick();
        setTitle(R.string.my_orders);
    }

    @Override
    protected void onRetry() {
        // Hides the retry view before reloading; showOrders later makes the list visible again and
        // stops the spinner.
        setRetryView(false);
        presenter.refreshOrders();
    }

    @Override
    public void setPageLoading(boolean loading) {
    }

    @Override
    public void setRetryView(boolean hasRetryView) {
        super.setRetryView(hasRetryView);
        // INVISIBLE rather than GONE, so the list keeps its layout space while the retry view
        // shows.
        mOrdersView.setVisibility(View.INVISIBLE);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showOrders(List<Order> orders) {
        mOrdersView.setVisibility(View.VISIBLE);
        mRefreshLayout.setRefreshing(false);
        // A null or empty first page shows the empty view and leaves the adapter's previous data
        // untouched.
        if (orders == null || orders.size() == 0) {
            setEmptyView(true);
            return;
        }
        setEmptyView(false);
        adapter.setDataSource(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreOrders(List<Order> orders) {
        if (orders == null || orders.size() == 0) {
            return;
        }
        adapter.addData(orders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoMore() {
        adapter.showEndFooter();
    }

    @Override
    public void showOrder(Order order) {
        TruffleApplication.from(getApplicationContext()).createOrderTransactionComponent(order);
        OrderDetailActivity.startActivity(this);
    }
}
