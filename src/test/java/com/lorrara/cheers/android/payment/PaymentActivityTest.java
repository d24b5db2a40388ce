/*
 * Tests the payment screen, its coupon chooser and the Alipay and WeChat pay paths against a fresh
 * stub server. Orders are made with TruffleApi.add. openPayment puts the order into the
 * application's order transaction component and then starts PaymentActivity from a plain activity,
 * so that component must exist before the screen starts. The PayTask and WXAPIFactory classes used
 * here keep static state that records what was sent and scripts what comes back; it outlives a
 * test, so tearDown resets it. The row constants hold for an order with no paid part. The chooser
 * is reached through the coupon row, and after finish it comes back as a new payment screen.
 */
package com.lorrara.cheers.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.CartDealItem;
import com.lorrara.cheers.android.common.api.Coupon;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.orderdetail.OrderDetailActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The payment screen, its coupon chooser and a coupon-paid order, on orders made through the
 * replacement server the way PreOrderActivity makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private static final String PHONE = "13800138000";
    // Rows of the payment list without a paid amount.
    private static final int COUPON_ROW = 3;
    /**
     * A paid amount row comes before these two rows, so when an order has a paid part (as in
     * anOrderWithoutCouponsAndWithAPaidPartShowsItsRows) each of them moves down by one.
     */
    private static final int ALIPAY_ROW = 8;
    private static final int WECHAT_ROW = 9;

    private StubServer server;
    private AccountSession session;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        session = Host.signIn(server, PHONE);
    }

    @After
    public void tearDown() {
        // Puts the static pay result and the WeChat installed flag back, so a later test does not
        // start with values an earlier one scripted.
        PayTask.setResult(PayTask.RESULT_CANCELLED);
        WXAPIFactory.setWXAppInstalled(false);
        Host.stopServer(server);
    }

    // ---- main paths

    @Test
    public void showsTheOrderAndLetsOnePayTypeBeChosen() {
        // cp1 is claimed, but the payment screen does not apply it, and the coupon row reports no
        // useful coupon.
        claim("cp1");
        PaymentActivity activity = openPayment(order("d101-r1", 1, "d101-o1", 1));

        assertEquals(Arrays.asList("支付订单", "支付订单", "蜀香川菜小馆 2人套餐", "原价", "¥ 124.0", "待支付", "¥ 124.0",
                "支付宝", "微信支付", "待支付: ¥ 124.0", "支付"), texts(activity));
        // A coupon can be chosen but none is used.
        PaymentItem couponRow = couponRow(activity);
        assertEquals(Coupon.FLAG_NOT_USE, couponRow.coupon.getUniqueId());
        assertFalse(couponRow.hasUsefulCoupon);

        // Alipay (1) is chosen at first. The pay types act as a radio pair: tapping WeChat again
        // leaves it chosen, and only tapping Alipay switches back.
        assertPayType(activity, 1);
        click(activity.mPaymentView, WECHAT_ROW);
        assertPayType(activity, 0);
        click(activity.mPaymentView, WECHAT_ROW);
        assertPayType(activity, 0);
        click(activity.mPaymentView, ALIPAY_ROW);
        assertPayType(activity, 1);
    }

    @Test
    public void alipayGetsThePayInfoButOnlyAVerifiedSignatureCountsAsPaid() throws Exception {
        Order order = order("d101-r1", 1);
        PaymentActivity activity = openPayment(order);

        pay(activity);
        // The pay info carries the order id and the unpaid total with two decimals, so 116.0
        // becomes total_fee "116.00". With the cancelled result scripted, no screen is started.
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=\"" + order.getId() + "\"&"));
        assertTrue(PayTask.getLastOrderInfo().contains("total_fee=\"116.00\""));
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // A success status with an RSA signature that does not verify against Alipay's key.
        PayTask.setResult("resultStatus={9000};memo={};result={partner=\"2088000000000001\"&out_trade_no=\""
                + order.getId() + "\"&success=\"true\"&sign_type=\"RSA\"&sign=\"c2lnbmF0dXJl\"}");
        // Even with a success status scripted, no screen is started, because the signature does
        // not verify.
        pay(activity);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedAlipayRequestShowsTheRetryHint() {
        PaymentActivity activity = openPayment(order("d101-r1", 1));
        // Kept by reference. The == check below proves that the failed request handed no new pay
        // info to the pay task.
        String before = PayTask.getLastOrderInfo();
        server.failNext("payment/alipay", 1);

        clickSubmit(activity);
        // Waits for the toast view to appear before reading its text.
        assertTrue(Host.idleUntil(() -> activity.findViewById(R.id.toast_content) != null));
        assertEquals(activity.getString(R.string.retry_hint), Host.toast(activity));
        assertTrue(PayTask.getLastOrderInfo() == before);
    }

    @Test
    public void leavingRightAfterTappingPayDropsTheTap() {
        // Same steps as openPayment, but the controller is kept so the screen can be torn down
        // right after the tap.
        TruffleApplication.from(RuntimeEnvironment.getApplication()).createOrderTransactionComponent(order("d101-r1", 1));
        Activity preOrder = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentActivity.startActivity(preOrder);
        ActivityController<PaymentActivity> payment = Robolectric.buildActivity(PaymentActivity.class,
                Shadows.shadowOf(preOrder).getNextStartedActivity()).setup();
        List<Throwable> errors = new ArrayList<>();
        // A crash on the main thread reaches its uncaught-exception handler.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // Errors are collected instead of ending the run, and the earlier handler is put back in
        // finally so later tests keep the default behaviour.
        main.setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        try {
            payment.get().mSubmitButton.performClick();
            // The screen is destroyed straight after the tap, before the pay request answers.
            // Idling then lets that late answer run against the destroyed screen, and the test
            // passes only if nothing was thrown.
            payment.pause().stop().destroy();
            Host.idleFor(300);
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<Throwable>(), errors);
    }

    @Test
    public void weChatNeedsItsAppThenSendsThePayRequestFromTheServer() {
        Order order = order("d101-r1", 1);
        PaymentActivity activity = openPayment(order);
        click(activity.mPaymentView, WECHAT_ROW);
        // The presenter's wxApi is cast to WXAPIFactory.StandInApi so the test can read the last
        // request it was given.
        WXAPIFactory.StandInApi api = (WXAPIFactory.StandInApi) ((PaymentPresenterImpl) activity.presenter).wxApi;

        clickSubmit(activity);
        // With the app reported missing, the toast appears right away and no request reaches the
        // API.
        assertEquals(activity.getString(R.string.error_wx_not_installed), Host.toast(activity));
        assertNull(api.getLastReq());

        WXAPIFactory.setWXAppInstalled(true);
        clickSubmit(activity);
        assertTrue(Host.idleUntil(() -> api.getLastReq() != null));
        PayReq req = api.getLastReq();
        assertEquals("wxstub0000000001", req.appId);
        assertEquals("1900000109", req.partnerId);
        // 11600 matches the 116.0 total expressed in cents.
        assertTrue(req.prepayId.startsWith("wx") && req.prepayId.contains(order.getId() + "u11600"));
        assertEquals("Sign=WXPay", req.packageValue);
        // A 32-character nonce, a numeric timestamp and a 32-character uppercase hex signature.
        assertEquals(32, req.nonceStr.length());
        assertTrue(req.timeStamp.matches("\\d+"));
        assertTrue(req.sign.matches("[0-9A-F]{32}"));
        // The loading view is hidden again once the request has been sent.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCouponChooserUpdatesTheOrderAndThePaymentScreenShowsTheNewPrices() {
        claim("cp1");
        claim("cp4");
        claim("cp2");
        PaymentActivity payment = openPayment(order("d101-r1", 1));
        CouponActivity chooser = openChooser(payment);
        RecyclerView list = chooser.mCouponListView;
        // Rows: space, header, cp1, cp4, "don't use", footer, space, header, cp2, footer, space.
        assertEquals(11, chooser.adapter.getItemCount());
        // Position 4, "don't use", is checked when the chooser opens.
        assertChecked(list, 4);

        // Single coupons behave as a radio group: tapping the checked one again keeps it checked.
        // Position 8, the multi coupon cp2, toggles on every tap.
        click(list, 2);
        assertChecked(list, 2);
        click(list, 3);
        assertChecked(list, 3);
        click(list, 3);
        assertChecked(list, 3);
        click(list, 8);
        assertTrue(checkBox(list, 8).isChecked());
        click(list, 8);
        assertFalse(checkBox(list, 8).isChecked());
        click(list, 8);
        assertTrue(checkBox(list, 8).isChecked());

        // Finish stays disabled while the update request runs, so it cannot be sent twice.
        chooser.mRightTextButton.performClick();
        assertFalse(chooser.mRightTextButton.isEnabled());
        PaymentActivity updated = reopenPayment(chooser);
        // The single d101-r1 item costs 116.0. The unpaid 96.0 is 116.0 minus 20.0 from cp4 and
        // cp2, which is the 2000 cents on the combined coupon row.
        assertEquals(Arrays.asList("支付订单", "支付订单", "蜀香川菜小馆 2人套餐", "原价", "¥ 116.0", "待支付", "¥ 96.0",
                "支付宝", "微信支付", "待支付: ¥ 96.0", "支付"), texts(updated));
        PaymentItem couponRow = couponRow(updated);
        assertEquals(updated.getString(R.string.use_multi_coupons), couponRow.coupon.getTitle());
        assertEquals(2000, couponRow.coupon.getAmountInCent());
    }

    @Test
    public void anOrderWhoseCouponsCoverThePriceIsPaidAndShowsItsRedeemCard() {
        claim("cp4");
        // cp4 covers the whole price of d101-o3. After the update, 0.0 is due, and the order comes
        // back with a 12-digit redeem code without any pay step.
        PaymentActivity payment = openPayment(order("d101-o3", 1));
        CouponActivity chooser = openChooser(payment);
        // Rows: space, header, cp4, "don't use", footer, space.
        click(chooser.mCouponListView, 2);
        chooser.mRightTextButton.performClick();
        PaymentActivity paid = reopenPayment(chooser);
        assertTrue(texts(paid).contains("待支付: ¥ 0.0"));
        String code = paid.order.getRedeemCode();
        assertTrue(code.matches("\\d{12}"));

        OrderDetailActivity.startActivity(paid);
        Intent intent = Shadows.shadowOf(paid).getNextStartedActivity();
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.order_detail);
        String shown = code.substring(0, 4) + " " + code.substring(4, 8) + " " + code.substring(8);
        // The detail rows arrive asynchronously, so each poll forces a layout before reading the
        // visible texts.
        assertTrue(Host.idleUntil(() -> {
            Host.layout(rows);
            return texts(detail).contains(shown);
        }));
    }

    // ---- rules and error paths

    @Test
    public void theChooserShowsAnErrorAndEnablesFinishAgain() {
        claim("cp1");
        // This order is made first so that cp1 can be moved onto it later.
        Order other = order("d101-r1", 1);
        PaymentActivity payment = openPayment(order("d101-r1", 1));
        CouponActivity chooser = openChooser(payment);
        click(chooser.mCouponListView, 2);

        // The first update request fails: finish is enabled again and the generic retry hint is
        // shown.
        server.failNext("order/updateCoupon", 1);
        chooser.mRightTextButton.performClick();
        assertTrue(Host.idleUntil(() -> chooser.mRightTextButton.isEnabled()));
        assertEquals(chooser.getString(R.string.retry_hint), Host.toast(chooser));

        // Meanwhile the coupon went to another order: the server's business error is shown.
        TruffleApi.updateCoupon(session, other.getId(), Arrays.asList("cp1")).toBlocking().value();
        chooser.mRightTextButton.performClick();
        assertTrue(Host.idleUntil(() -> chooser.mRightTextButton.isEnabled()));
        // The server's coded error is shown as a toast, and the chooser stays open because nothing
        // is started.
        assertEquals(chooser.getString(R.string.CODE_200022), Host.toast(chooser));
        assertNull(Shadows.shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void anOrderWithoutCouponsAndWithAPaidPartShowsItsRows() {
        Order order = order("d101-r1", 1);
        // A server may leave out "coupons" and report a part as paid.
        order.setCoupons(null);
        // 1600 paid plus 10000 unpaid make the 11600 original. The rows from position 3 to 8 show
        // the original price, the paid part and the unpaid part, in that order.
        order.setPaidPriceInCent(1600);
        order.setUnpaidPriceInCent(10000);
        PaymentActivity activity = openPayment(order);

        List<String> texts = texts(activity);
        assertEquals(Arrays.asList("原价", "¥ 116.0", "已支付", "¥ 16.0", "待支付", "¥ 100.0"), texts.subList(3, 9));
        PaymentItem couponRow = couponRow(activity);
        assertEquals(Coupon.FLAG_NOT_USE, couponRow.coupon.getUniqueId());
        // No coupon to choose: the row does not open the chooser.
        assertTrue(couponRow.hasUsefulCoupon);
        click(activity.mPaymentView, COUPON_ROW);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    // ---- helpers

    private void claim(String couponId) {
        TruffleApi.applyCoupon(session, couponId).toBlocking().value();
    }

    /** An order made as PreOrderPresenterImpl.submit makes it: item ids and quantities. */
    private Order order(Object... itemsAndQuantities) {
        Map<String, CartDealItem> cart = new LinkedHashMap<>();
        // Reads the arguments as id and quantity pairs. An odd count throws
        // ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException. The
        // LinkedHashMap keeps the given order, and a repeated id replaces the earlier entry.
        for (int i = 0; i < itemsAndQuantities.length; i += 2) {
            CartDealItem item = new CartDealItem();
            item.setId((String) itemsAndQuantities[i]);
            item.setQuantity((Integer) itemsAndQuantities[i + 1]);
            cart.put(item.getId(), item);
        }
        // The deal id is taken from the first item, the part before its first dash, so "d101-r1"
        // gives "d101". All items are expected to belong to that deal.
        String dealId = ((String) itemsAndQuantities[0]).split("-")[0];
        return TruffleApi.add(session, dealId, cart).toBlocking().value();
    }

    /** As PreOrderActivity.orderSuccess opens it. */
    private static PaymentActivity openPayment(Order order) {
        TruffleApplication.from(RuntimeEnvironment.getApplication()).createOrderTransactionComponent(order);
        Activity preOrder = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentActivity.startActivity(preOrder);
        return showPayment(Shadows.shadowOf(preOrder).getNextStartedActivity());
    }

    private static PaymentActivity showPayment(Intent intent) {
        final PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Waits for the rows, then lays them out so view holders can be found by position.
        assertTrue(Host.idleUntil(() -> activity.adapter.getItemCount() > 0));
        Host.layout(activity.mPaymentView);
        return activity;
    }

    private static CouponActivity openChooser(PaymentActivity payment) {
        click(payment.mPaymentView, COUPON_ROW);
        Intent intent = Shadows.shadowOf(payment).getNextStartedActivity();
        assertEquals(CouponActivity.class.getName(), intent.getComponent().getClassName());
        final CouponActivity chooser = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        assertTrue(Host.idleUntil(() -> chooser.adapter.getItemCount() > 0));
        Host.layout(chooser.mCouponListView);
        return chooser;
    }

    /** After "finish": the chooser closes and brings back a new payment screen (CLEAR_TOP). */
    private static PaymentActivity reopenPayment(final CouponActivity chooser) {
        // Finish closes the chooser only after the update succeeds, so this waits for that before
        // reading the intent it started.
        assertTrue(Host.idleUntil(() -> chooser.isFinishing()));
        Intent intent = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        // Masks out the other flags and checks only that CLEAR_TOP is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return showPayment(intent);
    }

    /** Pays and waits until the pay task has been handed new pay info (a new string each time). */
    private static void pay(PaymentActivity activity) throws InterruptedException {
        // Compared by reference: every pay hands over a new string, so any change means new pay
        // info arrived.
        final String before = PayTask.getLastOrderInfo();
        clickSubmit(activity);
        assertTrue(Host.idleUntil(() -> PayTask.getLastOrderInfo() != before));
        // The answer is checked on the same background thread right after pay() returns.
        Thread.sleep(200);
        // Lets main-thread work posted after the check run before the test reads the result.
        Host.idleFor(100);
    }

    private static void clickSubmit(PaymentActivity activity) {
        Host.tap(activity.mSubmitButton);
    }

    private static void click(RecyclerView list, int position) {
        Host.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static CheckBox checkBox(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Single and multi coupon rows use different holder classes, and each has its own check
        // box.
        return holder instanceof CouponAdapter.SingleViewHolder ? ((CouponAdapter.SingleViewHolder) holder).checkBox
                : ((CouponAdapter.MultiViewHolder) holder).checkBox;
    }

    /** Exactly the single coupon at position is checked among the single coupons (rows 2 to 4 at most). */
    private static void assertChecked(RecyclerView list, int position) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only single coupon rows (view type 5) are checked. Multi coupon rows such as cp2 are
            // skipped.
            if (list.getAdapter().getItemViewType(i) == 5) {
                assertEquals("row " + i, i == position, checkBox(list, i).isChecked());
            }
        }
    }

    private static void assertPayType(PaymentActivity activity, int payType) {
        assertEquals(payType, activity.adapter.getPaymentType());
        // Exactly one of the two pay check boxes matches the chosen type.
        assertEquals(payType == 1, payBox(activity, ALIPAY_ROW).isChecked());
        assertEquals(payType == 0, payBox(activity, WECHAT_ROW).isChecked());
    }

    private static CheckBox payBox(PaymentActivity activity, int position) {
        return ((PaymentAdapter.CheckboxViewHolder) activity.mPaymentView.findViewHolderForAdapterPosition(position)).checkBox;
    }

    /** The item the coupon row shows (its CouponView draws the text). */
    private static PaymentItem couponRow(PaymentActivity activity) {
        // The coupon row's view carries its PaymentItem as a tag, which gives the test the coupon
        // data behind the drawn text.
        return (PaymentItem) ((PaymentAdapter.CouponViewHolder) activity.mPaymentView
                .findViewHolderForAdapterPosition(COUPON_ROW)).couponView.getTag();
    }

    private static List<String> texts(Activity activity) {
        // Collects the visible texts of the whole window, in view order.
        return Host.visibleTexts(activity.getWindow().getDecorView());
    }
}
