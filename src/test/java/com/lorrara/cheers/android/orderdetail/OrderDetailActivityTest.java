/*
 * Drives the order detail screen in Robolectric against a fresh stub server. Each test makes
 * orders through Host or TruffleApi, then reaches the screen the way a user does: account screen,
 * orders row, then the first row of the orders list. It waits for the detail adapter to fill and
 * checks the sequence of row view types, row texts, the redeem card state and which activity a tap
 * starts. The fields activity and controller are only set by openNewest, so every helper that
 * reads rows must run after it; each later call replaces both.
 */
package com.lorrara.cheers.android.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.account.AccountActivity;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.dealdetail.DealDetailActivity;
import com.lorrara.cheers.android.orders.OrdersActivity;
import com.lorrara.cheers.android.payment.PaymentActivity;
import com.lorrara.cheers.android.reservation.ReservationActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Row types: 0 header, 1 frame header, 2 frame footer, 3 normal, 4 notice, 5 section, 6 refund,
 * 7 space, 8 redeem card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class OrderDetailActivityTest {

    private static final String PHONE = "13812345678";

    /**
     * A new server is started per test and stopped in tearDown, so orders made in one test never
     * show up in another.
     */
    private StubServer server;
    private AccountSession session;
    /**
     * Kept as well as the activity so a test can drive lifecycle steps such as pause and resume.
     */
    private ActivityController<OrderDetailActivity> controller;
    private OrderDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        session = Host.signIn(server, PHONE);
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    private Order addNew() {
        return Host.order(session, "d101", "d101-r1");
    }

    /** d101-o3 (12.0) paid in full by coupon cp4: a paid order with a redeem code. */
    private Order addPaid() {
        return Host.paidOrder(session, "d101", "d101-o3", "cp4");
    }

    /** Account screen, its orders row, then the newest order's row. */
    private void openNewest() {
        // setup() runs create, start and resume, so the account screen is fully shown before its
        // orders row is tapped.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        Host.tap(account.findViewById(R.id.orders));
        // The intent the account screen started is handed on unchanged, so the orders screen opens
        // with exactly the extras a real tap would give it.
        final OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) orders.findViewById(R.id.orders);
        // The orders list loads asynchronously, so this polls until position 0 is bound and has
        // its clickable container. Position 0 is the newest order, because the list is shown
        // newest first. If idleUntil gives up and returns false, the assertion fails here instead
        // of throwing a NullPointerException below.
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(0) != null
                        && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_view) != null;
            }
        }));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_view).performClick();
        // The detail intent comes from the orders screen's tap, so the detail screen gets the
        // order the list handed over.
        controller = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    private void showNewest() {
        openNewest();
        waitForRows();
    }

    private void waitForRows() {
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Rows arrive after an asynchronous load. The extra idle time lets the
                // RecyclerView lay them out, because findViewHolderForAdapterPosition returns null
                // for a row that has not been laid out. The very tall screen qualifier on the
                // class is there so that every row fits and gets laid out.
                return activity.orderDetailAdapter.getItemCount() > 0;
            }
        }));
        Host.idleFor(300);
    }

    /**
     * Collects the adapter's view type per position, in order, so a whole layout can be compared
     * with one list. The type numbers are explained in the class comment.
     */
    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < activity.orderDetailAdapter.getItemCount(); i++) {
            types.add(activity.orderDetailAdapter.getItemViewType(i));
        }
        return types;
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.order_detail);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView redeemCode() {
        // Valid only when the redeem card is shown, which puts it at position 1 (type 8). On a
        // new, unpaid order, position 1 is a frame header and this lookup would return null.
        return (TextView) row(1).findViewById(R.id.redeem_code_text);
    }

    private String redeemStatus() {
        return ((TextView) row(1).findViewById(R.id.redeem_status_view)).getText().toString();
    }

    private boolean struck(TextView view) {
        // Checks a single bit of the paint flags. Other flags, such as anti-aliasing, do not
        // affect the result.
        return (view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    private int actionBar() {
        return activity.findViewById(R.id.action_bar).getVisibility();
    }

    private Intent clickAndGetStarted(View view) {
        Host.tap(view);
        // Pops the next started intent from the shadow. It returns null when the tap started
        // nothing, and the callers' getComponent() would then throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aNewOrderListsItsRowsAndPayOpensPayment() {
        addNew();
        showNewest();
        // A new order has 15 rows: header, first frame (header, section, three normal rows,
        // footer), notice, second frame (header, four normal rows, footer), then a space. Row 12
        // is the last normal row of the second frame.
        assertEquals(Arrays.asList(0, 1, 5, 3, 3, 3, 2, 4, 1, 3, 3, 3, 3, 2, 7), types());
        assertEquals(Arrays.asList("蜀香川菜小馆 2人套餐"), Host.visibleTexts(row(0)));
        assertEquals(Arrays.asList("待支付", "¥ 116.0"), Host.visibleTexts(row(12)));
        assertEquals(View.VISIBLE, actionBar());
        // The action bar sums up the unpaid amount, and its submit button is what opens payment.
        assertEquals("待支付: ¥ 116.0", ((TextView) activity.findViewById(R.id.info_view)).getText().toString());

        Intent payment = clickAndGetStarted(activity.findViewById(R.id.submit));
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
    }

    @Test
    public void aPaidOrderShowsItsRedeemCardThatOpensReservation() {
        Order paid = addPaid();
        showNewest();
        // Once paid, a redeem card (8) and a space come right after the header. A refund row (6)
        // at position 17 and a trailing space are appended.
        assertEquals(Arrays.asList(0, 8, 7, 1, 5, 3, 3, 3, 2, 4, 1, 3, 3, 3, 3, 2, 7, 6, 7), types());
        String code = paid.getRedeemCode();
        // The code is shown in groups: four characters, four characters, then the rest, separated
        // by spaces. For example, "123456789012" is shown as "1234 5678 9012".
        assertEquals(code.substring(0, 4) + " " + code.substring(4, 8) + " " + code.substring(8), redeemCode().getText().toString());
        assertEquals("待使用", redeemStatus());
        assertFalse(struck(redeemCode()));
        assertEquals(View.GONE, actionBar());

        Intent reservation = clickAndGetStarted(row(1).findViewById(R.id.redeem_layout));
        assertEquals(ReservationActivity.class.getName(), reservation.getComponent().getClassName());
    }

    @Test
    public void cancelledAndUsedOrdersShowTheirStateOnTheRedeemCard() {
        Order used = addPaid();
        // The order is marked used on the server before the screen opens. Its layout then ends
        // without the refund row and the trailing space.
        server.useOrder(used.getId());
        showNewest();
        assertEquals(Arrays.asList(0, 8, 7, 1, 5, 3, 3, 3, 2, 4, 1, 3, 3, 3, 3, 2, 7), types());
        assertEquals("已使用", redeemStatus());
        assertFalse(struck(redeemCode()));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.redeem_layout).getVisibility());

        // The second order is newer, so the next showNewest opens it rather than the used one.
        // That call replaces activity and controller without destroying the earlier screen.
        Order cancelled = addNew();
        // Blocks until the server has cancelled the order, so the detail load that follows sees
        // the cancelled state.
        TruffleApi.cancel(session, cancelled.getId()).toBlocking().value();
        showNewest();
        assertEquals(Arrays.asList(0, 8, 7, 1, 5, 3, 3, 3, 2, 4, 1, 3, 3, 3, 3, 2, 7), types());
        assertEquals("已取消", redeemStatus());
        assertTrue(struck(redeemCode()));
        // A cancelled order's card shows its code struck through and hides the redeem layout, so
        // there is nothing to tap through to a reservation.
        assertEquals(View.GONE, row(1).findViewById(R.id.redeem_layout).getVisibility());
        assertEquals(View.GONE, actionBar());
    }

    @Test
    public void theHeaderOpensTheDealFromTheOrder() {
        addNew();
        showNewest();
        Intent deal = clickAndGetStarted(row(0));
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        // The deal screen is told that it was opened from an order. The tap also leaves a deal
        // transaction component on the application.
        assertTrue(deal.getBooleanExtra("ref_by_order", false));
        assertNotNull(TruffleApplication.from(activity).getDealTransactionComponent());
    }

    @Test
    public void refundCancelsThePaidOrderAndSaysSo() {
        addPaid();
        showNewest();
        // Position 17 is the refund row in the paid layout checked above.
        Host.tap(row(17).findViewById(R.id.refund));
        // The confirmation toast and the refreshed status are waited for separately, because the
        // status only changes once the reloaded rows are bound.
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.refund_ok).equals(Host.toast(activity));
            }
        }));
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已退款".equals(redeemStatus());
            }
        }));
        assertTrue(struck(redeemCode()));
        // After the refund, the refund row is no longer in the list.
        assertFalse(types().contains(6));
    }

    @Test
    public void aRefundTheServerRefusesShowsItsReason() {
        Order paid = addPaid();
        showNewest();
        // The refund view is taken while the screen still offers a refund. The server then marks
        // the order used, so the tap is refused on the server side and its coded message is shown
        // as a toast.
        View refund = row(17).findViewById(R.id.refund);
        server.useOrder(paid.getId());
        Host.tap(refund);
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.CODE_200019).equals(Host.toast(activity));
            }
        }));
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoads() {
        Order order = addNew();
        showNewest();
        // coming back to the screen loads the order again (opening loads it twice at once)
        server.failNext("order/detail", 1);
        // failNext makes only the next detail request fail, so this reload fails and the retry
        // view is shown.
        controller.pause().resume();
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View retry = Host.stateView(activity, "retryButton");
                return retry != null && retry.getVisibility() == View.VISIBLE;
            }
        }));
        // The order is cancelled between the failure and the retry. A cancelled layout with a
        // redeem card therefore proves that the retry fetched fresh data, and did not just show
        // what was cached.
        TruffleApi.cancel(session, order.getId()).toBlocking().value();
        View retry = Host.stateView(activity, "retryButton");
        Host.tap(retry);
        // The retry view hides as soon as it is tapped, before the reload answers.
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return types().contains(8);
            }
        }));
        // Lets the redeem card row be laid out so row(1) finds its view holder.
        Host.idleFor(100);
        assertEquals("已取消", redeemStatus());
    }
}
