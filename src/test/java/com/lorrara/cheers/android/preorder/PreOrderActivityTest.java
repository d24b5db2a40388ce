/*
 * Drives the pre-order cart screen of deal d101 against a stub server started per test, covering
 * how the rows are listed, how counts and the total change, the set-menu dialog, and the signed-in
 * and signed-out submit paths that end in payment. Each test first sets up a deal transaction on
 * the application, then starts the activity from the intent a plain caller activity produced, and
 * waits until the adapter has rows. The helpers locate rows by adapter position, so they depend on
 * the row layout in the class comment and on all rows being laid out. Orders a test places are
 * read back from the stub server through the API to check what was sent.
 */
package com.lorrara.cheers.android.preorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.CartDealItem;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.common.view.MEMenuView;
import com.lorrara.cheers.android.payment.PaymentActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Rows of d101 signed out: 0 name, 1 frame, 2-3 required r1 (116.0) r2 (316.0), 4-6 optional
 * o1 (8.0) o2 (38.0) o3 (12.0), 7 phone input, 8 code input; signed in, 7 is the phone row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PreOrderActivityTest {

    /**
     * Used both for signing in ahead of a test and for the phone typed on the signed-out form; the
     * cart shows it masked.
     */
    private static final String PHONE = "13812345678";
    /**
     * A second valid number that never receives a verify code, so signing in with it and PHONE's
     * code has to fail.
     */
    private static final String OTHER_PHONE = "13900001111";

    /**
     * A fresh server per test, so one test's orders, codes and queued failures never reach
     * another.
     */
    private StubServer server;
    /**
     * Only used to start PreOrderActivity and capture its next started intent, the way a real
     * screen would launch it.
     */
    private Activity caller;
    private PreOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    private static Deal deal(String id) {
        // Looks through one page of up to 50 mixed-list entries and converts the entry with a
        // matching uniqueId into a Deal; if none matches, the test fails with the id as its
        // message.
        for (JSONObject entry : TruffleApi.mixedList(null, 50, "110000").toBlocking().value().getList()) {
            if (id.equals(entry.getString("uniqueId"))) {
                return JSON.toJavaObject(entry, Deal.class);
            }
        }
        throw new AssertionError(id);
    }

    /** The deal transaction as deal detail starts it, then the set-menu dialog's start helper. */
    private void open(int index) {
        // The activity reads the deal from this application-level transaction, so it has to exist
        // before the intent is built and the activity starts.
        TruffleApplication.from(RuntimeEnvironment.getApplication()).createDealTransactionComponent(deal("d101"));
        // index picks which required item is preselected at count 1: 0 is r1 (row 2), 1 is r2 (row
        // 3), and -1 preselects nothing.
        PreOrderActivity.startActivityWithItem(caller, index);
        start(shadowOf(caller).getNextStartedActivity());
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(PreOrderActivity.class, intent).setup().get();
        // The cart is filled asynchronously, so the test waits until the adapter has items before
        // it touches any row.
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.getItemCount() > 0;
            }
        }));
        // Gives work posted after the first bind time to run, so the first assertions see the
        // settled total and submit state.
        Host.idleFor(100);
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pre_order_view);
        // findViewHolderForAdapterPosition gives null for rows that were not laid out; the tall
        // w400dp-h2000dp qualifier keeps every row on screen, so this does not throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private EditText count(int position) {
        return (EditText) row(position).findViewById(R.id.count_view);
    }

    private String total() {
        return ((TextView) activity.findViewById(R.id.info_view)).getText().toString();
    }

    private boolean submitEnabled() {
        return activity.findViewById(R.id.submit).isEnabled();
    }

    private EditText phoneInput() {
        // This is an input field only when signed out; signed in, row 7 has no phone_number_view
        // and this would throw.
        return (EditText) row(7).findViewById(R.id.phone_number_view);
    }

    private EditText codeInput() {
        return (EditText) row(8).findViewById(R.id.verify_code_view);
    }

    private void type(EditText field, String text) {
        // Focus goes to the field first so that focus-driven handling behaves as it does when a
        // user types; tests later move focus away to commit edits.
        field.requestFocus();
        field.setText(text);
    }

    private Intent waitForPayment() {
        // A one-element array because the anonymous Callable cannot assign a local variable; it
        // carries out the intent that ended the wait.
        final Intent[] started = new Intent[1];
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        }));
        return started[0];
    }

    private Order onlyOrderOf(AccountSession session) {
        // Asserting exactly one order shows that the submit created a single order and that
        // earlier attempts left none behind.
        List<Order> orders = TruffleApi.list(session, null, 20).toBlocking().value().getOrders();
        assertEquals(1, orders.size());
        return orders.get(0);
    }

    @Test
    public void theCartListsTheDealItemsAndTheMaskedPhoneWithThePreselectedItemAtOne() throws Exception {
        // Signing in before the activity starts makes it show the masked phone row in place of the
        // phone and code inputs.
        Host.signIn(server, PHONE);
        open(1);
        List<String> texts = Host.visibleTexts(activity.findViewById(R.id.pre_order_view));
        assertEquals("蜀香川菜小馆 2人套餐", texts.get(0));
        String[] expected = {"0", "2人套餐", "规格: 2人份  单价: ¥ 116.0", "1", "2人豪华套餐", "规格: 2人份  单价: ¥ 316.0",
                "0", "担担面", "规格: 1份  单价: ¥ 8.0", "0", "红糖糍粑", "规格: 1份  单价: ¥ 38.0",
                "0", "冰粉", "规格: 1份  单价: ¥ 12.0", "手机号码", "138****5678"};
        // Header text 0 is skipped; each item gives its count, name and spec line, and the phone
        // label and masked number follow.
        assertEquals(java.util.Arrays.asList(expected), texts.subList(1, texts.size()));
        // Only r2 is preselected, so the total is 1 × 316.0.
        assertEquals("待支付: ¥ 316.0", total());
        assertTrue(submitEnabled());
    }

    @Test
    public void plusMinusAndTypingChangeTheCountTotalAndSubmitState() throws Exception {
        Host.signIn(server, PHONE);
        open(1);
        Host.tap(row(4).findViewById(R.id.add_view));
        assertEquals("1", count(4).getText().toString());
        // Adding one o1 on top of the preselected r2 gives 316.0 + 8.0 = 324.0.
        assertEquals("待支付: ¥ 324.0", total());
        Host.tap(row(3).findViewById(R.id.remove_view));
        Host.tap(row(4).findViewById(R.id.remove_view));
        assertEquals("0", count(3).getText().toString());
        // Both counts are back at 0, so the total is 0 and submit turns off.
        assertEquals("待支付: ¥ 0.0", total());
        assertFalse(submitEnabled());

        count(2).setText("3");
        // Setting the text directly, without focus or taps, still updates the total: 3 × r1 at
        // 116.0 gives 348.0.
        assertEquals("待支付: ¥ 348.0", total());
        assertTrue(submitEnabled());
        assertTrue(row(2).findViewById(R.id.remove_view).isEnabled());
        // An empty count counts as 0 for the total and for the minus button's enabled state.
        count(2).setText("");
        assertEquals("待支付: ¥ 0.0", total());
        assertFalse(submitEnabled());
        assertFalse(row(2).findViewById(R.id.remove_view).isEnabled());
    }

    @Test
    public void tappingAnItemNameOpensTheSetMenuAtThatItem() throws Exception {
        // No sign-in, so this also shows that the set menu opens when signed out.
        open(-1);
        Host.tap(row(3).findViewById(R.id.name_view));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MEMenuView);
        assertTrue(menu.isShowing());
        // Row 3 is the second required item, so the pager opens at page 1.
        assertEquals(1, ((ViewPager) menu.findViewById(R.id.content_view)).getCurrentItem());
        // optional items have no set menu
        menu.dismiss();
        Host.tap(row(4).findViewById(R.id.name_view));
        // An optional row shows no new dialog, so the latest dialog is still the dismissed one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitSignedInSendsTheCartAndOpensPayment() throws Exception {
        AccountSession session = Host.signIn(server, PHONE);
        open(0);
        // Row 5 is o2; with r1 preselected at index 0, the cart holds one r1 and one o2.
        Host.tap(row(5).findViewById(R.id.add_view));
        Host.tap(activity.findViewById(R.id.submit));
        Intent payment = waitForPayment();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // After starting payment the activity finishes and leaves an order transaction for the
        // payment screen.
        assertTrue(activity.isFinishing());
        assertNotNull(TruffleApplication.from(activity).getOrderTransactionComponent());

        Order order = onlyOrderOf(session);
        assertEquals("d101", order.getDeal().getId());
        // 116.0 + 38.0 = 154.0, held by the server as 15400 cents.
        assertEquals(15400, order.getUnpaidPriceInCent());
        assertItem(order.getRequiredItems(), "d101-r1", 1);
        assertItem(order.getOptionalItems(), "d101-o2", 1);
    }

    private static void assertItem(List<CartDealItem> items, String id, int quantity) {
        assertEquals(1, items.size());
        assertEquals(id, items.get(0).getId());
        assertEquals(quantity, items.get(0).getQuantity());
    }

    @Test
    public void submitSignedOutSignsInWithTheCodeAndOrdersInOneGo() throws Exception {
        open(0);
        // The first text in row 8 is the send-code button's label.
        assertEquals("获取验证码", Host.visibleTexts(row(8)).get(0));
        View send = row(8).findViewById(R.id.send_code_button);
        // Seven digits keep the send button off; the full eleven-digit PHONE turns it on.
        type(phoneInput(), "1381234");
        assertFalse(send.isEnabled());
        type(phoneInput(), PHONE);
        assertTrue(send.isEnabled());
        Host.tap(send);
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastVerifyCode(PHONE) != null;
            }
        }));
        // The button stays off once a code is sent, and submit stays off until a code is typed.
        assertFalse(send.isEnabled());
        assertFalse(submitEnabled());
        type(codeInput(), server.lastVerifyCode(PHONE));
        assertTrue(submitEnabled());

        Host.tap(activity.findViewById(R.id.submit));
        assertEquals(PaymentActivity.class.getName(), waitForPayment().getComponent().getClassName());
        // No explicit sign-in took place: submitting signs in with the code and places the order,
        // and userManager then holds the new session.
        AccountSession session = activity.userManager;
        assertEquals(PHONE, session.getPhoneNumber());
        assertItem(onlyOrderOf(session).getRequiredItems(), "d101-r1", 1);
    }

    @Test
    public void signedOutTheSubmitStateFollowsTheTotalPhoneAndCode() {
        // Signed out, submit needs all three: a total above 0, a phone and a code.
        open(0);
        type(phoneInput(), PHONE);
        type(codeInput(), "123456");
        assertTrue(submitEnabled());
        Host.tap(row(4).findViewById(R.id.add_view));
        assertTrue(submitEnabled());
        Host.tap(row(2).findViewById(R.id.remove_view));
        Host.tap(row(4).findViewById(R.id.remove_view));
        assertFalse(submitEnabled());
        Host.tap(row(6).findViewById(R.id.add_view));
        assertTrue(submitEnabled());
        type(codeInput(), "");
        assertFalse(submitEnabled());
    }

    private void sendCodeAndType() {
        type(phoneInput(), PHONE);
        Host.tap(row(8).findViewById(R.id.send_code_button));
        // Unlike the tests, this helper does not assert the wait; if the code never comes, the
        // typing below fails instead.
        Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastVerifyCode(PHONE) != null;
            }
        });
        type(codeInput(), server.lastVerifyCode(PHONE));
    }

    @Test
    public void aFailedCodeRequestShowsTheRetryHint() {
        open(0);
        // Makes only the next send-code request fail, so the error path shows the retry hint.
        server.failNext("apiaccount/sendVerifyCode", 1);
        type(phoneInput(), PHONE);
        Host.tap(row(8).findViewById(R.id.send_code_button));
        assertTrue(Host.idleUntil(() -> activity.getString(R.string.retry_hint).equals(Host.toast(activity))));
    }

    @Test
    public void aFailedSignInOrOrderShowsItsMessageAndEnablesSubmitAgain() throws Exception {
        open(0);
        sendCodeAndType();
        // Adds one and wraps into six zero-padded digits, so it always differs from the real code,
        // e.g. 999999 becomes 000000.
        String wrong = String.format("%06d", (Integer.parseInt(server.lastVerifyCode(PHONE)) + 1) % 1000000);
        type(codeInput(), wrong);
        Host.tap(activity.findViewById(R.id.submit));
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请求失败（100004）".equals(Host.toast(activity));
            }
        }));
        // A rejected sign-in enables submit again so the user can retry.
        assertTrue(submitEnabled());

        // Sign-in succeeds this time but the order request fails once: no payment opens, yet the
        // session stays signed in.
        server.failNext("order/add", 1);
        type(codeInput(), server.lastVerifyCode(PHONE));
        Host.tap(activity.findViewById(R.id.submit));
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.retry_hint).equals(Host.toast(activity));
            }
        }));
        assertTrue(submitEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.userManager.isLogin());

        // The retry orders without another code, since the session from the previous attempt is
        // reused.
        Host.tap(activity.findViewById(R.id.submit));
        assertEquals(PaymentActivity.class.getName(), waitForPayment().getComponent().getClassName());
    }

    @Test
    public void aPhoneEditedAfterTheCodeIsTheOneSubmitted() throws Exception {
        open(0);
        sendCodeAndType();
        type(phoneInput(), OTHER_PHONE);
        // Moving focus off the phone field is what commits the edited number to activity.phone.
        codeInput().requestFocus();
        assertEquals(OTHER_PHONE, activity.phone);

        // The code was sent to PHONE but OTHER_PHONE is submitted, so the server rejects it and
        // nobody is signed in.
        Host.tap(activity.findViewById(R.id.submit));
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "请求失败（100004）".equals(Host.toast(activity));
            }
        }));
        assertFalse(activity.userManager.isLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void typedCountsAreCappedAt1000AndEmptyCountsAsZero() throws Exception {
        Host.signIn(server, PHONE);
        TruffleApplication.from(RuntimeEnvironment.getApplication()).createDealTransactionComponent(deal("d101"));
        // as deal detail opens it: nothing preselected
        PreOrderActivity.startActivity(caller);
        start(shadowOf(caller).getNextStartedActivity());
        assertEquals("待支付: ¥ 0.0", total());
        assertFalse(submitEnabled());

        type(count(4), "5000");
        // A typed value above the cap is rewritten to 1000, so the total is 1000 × 8.0 = 8000.0.
        assertEquals("1000", count(4).getText().toString());
        assertEquals("待支付: ¥ 8000.0", total());
        type(count(4), "");
        assertEquals("待支付: ¥ 0.0", total());
        // Leaving an emptied count field fills it back in with "0".
        count(5).requestFocus();
        assertEquals("0", count(4).getText().toString());
    }
}
