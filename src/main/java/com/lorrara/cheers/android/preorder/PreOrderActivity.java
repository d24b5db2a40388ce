/*
 * Screen where the user reviews a deal order and submits it. Its fields are injected through a
 * child of the deal transaction component. onCreate then wires the adapter into the list and asks
 * the presenter to render the deal, and the presenter calls back through the view methods to show
 * rows, price and submit state. Submit starts disabled. For signed-out users, updatePrice
 * re-checks it through updatePhoneAndCode, which needs a positive price plus a phone and a code. A
 * successful order builds the order component, opens payment and closes this screen.
 */
package com.lorrara.cheers.android.preorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.common.format.PriceFormatter;
import com.lorrara.cheers.android.common.view.MenuDialogBuilder;
import com.lorrara.cheers.android.payment.PaymentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class PreOrderActivity extends BaseActivity implements PreOrderView {
  private int price;
  String phone;
  String verifyCode;
  private MenuDialogBuilder itemDetailPopup;

  @Bind(R.id.pre_order_view) RecyclerView mPreOrderView;
  @Bind(R.id.info_view) TextView mPriceView;
  @Bind(R.id.submit) Button mSubmit;

  @Inject PreOrderPresenter presenter;
  @Inject PreOrderAdapter adapter;
  @Inject LinearLayoutManager layoutManager;
  @Inject Deal deal;
  @Inject AccountSession userManager;

  public static void startActivity(Activity activity) {
    activity.startActivity(new Intent(activity.getApplicationContext(), PreOrderActivity.class));
  }

  /**
   * The index travels under "key_index"; onCreate reads it back and hands it to the presenter as
   * the preselected item.
   */
  public static void startActivityWithItem(Activity activity, int selected) {
    Bundle bundle = new Bundle();
    bundle.putInt("key_index", selected);
    Intent intent = new Intent(activity.getApplicationContext(), PreOrderActivity.class);
    intent.putExtras(bundle);
    activity.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_pre_order;
  }

  @Override protected void initView() {
    TruffleApplication.from(getApplicationContext())
        .getDealTransactionComponent()
        .plus(new PreOrderModule(this))
        .inject(this);
  }

  @Override protected void setupToolbar() {
    bindBackButtonClick();
    setTitle(getString(R.string.drop_order));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getIntent().getExtras();
    // -1 stands for no preselection when the activity was started without extras; with extras but
    // no "key_index", getInt returns 0 instead.
    int selected = -1;
    if (bundle != null) {
      selected = bundle.getInt("key_index");
    }

    mPreOrderView.setLayoutManager(layoutManager);
    mPreOrderView.setAdapter(adapter);

    // Shows a zero total and a disabled submit button until the presenter reports a price.
    mPriceView.setText(PriceFormatter.totalPrice(getApplicationContext(), 0));
    mSubmit.setText(R.string.submit_order);
    mSubmit.setEnabled(false);

    // throttleWithTimeout emits a click only after 100 ms without another, on the main thread, so
    // a double tap submits once; the subscription is kept in subscriptions.
    subscriptions.add(RxView.clicks(mSubmit)
        .throttleWithTimeout(100L, TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()).subscribe(new SubmitClickAction(this)));

    presenter.renderData(deal, selected);

    itemDetailPopup = new MenuDialogBuilder(this).hideActionBar();
    itemDetailPopup.setContent(deal.getRequiredItems());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.destroy();
    presenter = null;
  }

  @Override public void updatePrice(int price, SpannableString priceString) {
    // Stored so updatePhoneAndCode can require a positive total before enabling submit.
    this.price = price;
    mPriceView.setText(priceString);
    // Signed out, submit also needs the phone and code, which the presenter does not know.
    if (!userManager.isLogin()) updatePhoneAndCode(phone, verifyCode);
  }

  @Override public void setSubmitEnabled(boolean enabled) {
    mSubmit.setEnabled(enabled);
  }

  @Override public void showItemDetail(RequiredDealItem dealItem) {
    // Finds the item's position in the same required-item list given to the popup in onCreate; an
    // item not in that list gives -1.
    int selected = deal.getRequiredItems().indexOf(dealItem);
    itemDetailPopup.show(selected);
  }

  @Override public void showOrder(List<OrderListItem> orderList) {
    adapter.setDataSource(orderList);
    adapter.notifyDataSetChanged();
  }

  @Override public void orderSuccess(Order order) {
    // Re-enables submit and creates the order transaction component from the returned order before
    // PaymentActivity is started. The analytics event records the deal's short name and the order
    // id.
    mSubmit.setEnabled(true);
    TruffleApplication.from(getApplicationContext()).createOrderTransactionComponent(order);
    PaymentActivity.startActivity(this);
    finish();
    MobclickAgent.onEvent(this, "drop_order", "deal name: [" + order.getDeal().getShortName()
        + "] order id: [" + order.getId() + "]");
  }

  @Override public void orderError(String msg) {
    showToast(msg);
    mSubmit.setEnabled(true);
  }

  @Override public void signInError(String error) {
    showToast(error);
    mSubmit.setEnabled(true);
  }

  @Override public void updatePhoneAndCode(String phone, String code) {
    this.phone = phone;
    this.verifyCode = code;

    // Example: price 1200 with a non-empty phone and code enables submit; price 0, or either value
    // empty, disables it. updatePrice passes the stored fields, which stay null until the first
    // input arrives.
    if (price > 0 && !CommonUtils.isEmpty(phone) && !CommonUtils.isEmpty(code)) {
      setSubmitEnabled(true);
    } else {
      setSubmitEnabled(false);
    }
  }
}
