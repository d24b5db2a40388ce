/*
 * Tests the orders list screen, opened from the account screen's orders row. It checks the order
 * of the rows and their status colours, paging through a footer, retry after a failed load,
 * pull-to-refresh, the empty view, and opening an order's detail. The adapter always counts one
 * footer row after the orders, so waitForCount takes the number of orders plus one. waitForLoads
 * polls the presenter's loading flag after every count check, so that a refresh a test fires next
 * is not dropped while a page request is still running.
 */
package com.lorrara.cheers.android.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.account.AccountActivity;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.orderdetail.OrderDetailActivity;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrdersActivityTest {

    private static final String PHONE = "13812345678";

    private StubServer server;
    private AccountSession session;
    private OrdersActivity activity;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        session = Host.signIn(server, PHONE);
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    /** As the account screen opens it: its orders row. */
    private void open() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        Host.tap(account.findViewById(R.id.orders));
        Intent intent = shadowOf(account).getNextStartedActivity();
        activity = Robolectric.buildActivity(OrdersActivity.class, intent).setup().get();
        waitForLoads();
    }

    /** Until no request of the list runs (a refresh is ignored while a page loads). */
    private void waitForLoads() {
        // The result is not asserted. If loading never clears, the test goes on and fails later on
        // its counts instead.
        Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the presenter's field directly. This needs the presenter to be an
                // OrdersPresenterImpl, otherwise the cast throws.
                return !((OrdersPresenterImpl) activity.presenter).loading;
            }
        });
    }

    private void waitForCount(final int count) {
        // The message shows the count that was actually reached if the expected one never comes.
        assertTrue("items: " + activity.adapter.getItemCount(), Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.getItemCount() == count;
            }
        }));
        // Gives the RecyclerView time to lay out the new rows before tests look up view holders.
        Host.idleFor(100);
        waitForLoads();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.orders);
    }

    private View row(int position) {
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    private Order orderAt(int position) {
        return (Order) row(position).findViewById(R.id.container_view).getTag();
    }

    private TextView status(int position) {
        return (TextView) row(position).findViewById(R.id.status_view);
    }

    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout);
        // Reads the layout's private listener field and calls onRefresh on it, which triggers a
        // refresh without a swipe gesture. getDeclaredField throws NoSuchFieldException if the
        // field is not there.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    private int color(int id) {
        // Returns the colour as an ARGB int, which can be compared directly with
        // getCurrentTextColor().
        return activity.getResources().getColor(id);
    }

    @Test
    public void theFirstPageShowsOrdersNewestFirstActiveInGreenOthersInGrey() throws Exception {
        // Orders are made oldest first: cancelled, paid, then unpaid. Newest first, row 0 is the
        // unpaid d101-r2 order (grey), row 1 the paid one waiting to be used (booger), and row 2
        // the cancelled one (grey).
        Order cancelled = Host.order(session, "d102", "d102-r1");
        TruffleApi.cancel(session, cancelled.getId()).toBlocking().value();
        Host.paidOrder(session, "d101", "d101-o3", "cp4");
        Host.order(session, "d101", "d101-r2");
        open();
        waitForCount(4);
        View empty = Host.stateView(activity, "emptyView");
        // The empty view may never have been created, so null counts as hidden as well.
        assertTrue(empty == null || empty.getVisibility() == View.GONE);

        assertEquals(java.util.Arrays.asList("蜀香川菜小馆", "¥ 316.0", "待支付"), Host.visibleTexts(row(0)));
        assertEquals(color(R.color.grey_99), status(0).getCurrentTextColor());
        assertEquals("待使用", status(1).getText().toString());
        assertEquals(color(R.color.booger), status(1).getCurrentTextColor());
        assertEquals("已取消", status(2).getText().toString());
        assertEquals(color(R.color.grey_99), status(2).getCurrentTextColor());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void theFooterLoadsTheNextPageUntilTheEnd() throws Exception {
        // 23 orders on a 700dp screen. The first page brings 20 orders plus the footer (21 rows).
        // Scrolling to the footer loads the remaining 3 (24 rows), and the footer then shows the
        // end marker instead of the loading spinner.
        for (int i = 0; i < 23; i++) {
            Host.order(session, "d101", "d101-o1");
        }
        open();
        waitForCount(21);
        list().scrollToPosition(20);
        waitForCount(24);
        list().scrollToPosition(23);
        Host.idleFor(100);
        // The last order row holds the first order made in this test, because the list is newest
        // first.
        assertEquals("10001", orderAt(22).getId());
        // The footer view is captured once so the poll below keeps checking that same view.
        final View footer = row(23);
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return footer.findViewById(R.id.page_end).getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(View.GONE, footer.findViewById(R.id.page_loading).getVisibility());
        // The count stays at 24, so reaching the end does not request another page.
        assertEquals(24, activity.adapter.getItemCount());
    }

    @Test
    public void pullToRefreshReloadsAndAFailedLoadRetries() throws Exception {
        Host.order(session, "d101", "d101-r1");
        // Only the first list request fails. The list is then invisible, the retry button is
        // shown, and the retry's request succeeds.
        server.failNext("order/list", 1);
        open();
        final View retry = Host.stateView(activity, "retryButton");
        assertTrue(Host.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return retry != null && retry.getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals(View.INVISIBLE, list().getVisibility());
        Host.tap(retry);
        // Two rows: the single order plus the footer.
        waitForCount(2);
        assertEquals(View.VISIBLE, list().getVisibility());
        assertEquals(View.GONE, retry.getVisibility());

        Host.order(session, "d102", "d102-r1");
        pullToRefresh();
        waitForCount(3);
        // The order added before the refresh comes back at the top, as the newest one.
        assertEquals("10002", orderAt(0).getId());
    }

    @Test
    public void noOrdersShowTheEmptyViewUntilARefreshBringsSome() throws Exception {
        open();
        final View empty = Host.stateView(activity, "emptyView");
        assertNotNull(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        Host.order(session, "d101", "d101-r1");
        // Refreshing from the empty state brings in the order and hides the empty view.
        pullToRefresh();
        waitForCount(2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void tappingAnOrderOpensItsDetail() throws Exception {
        Host.order(session, "d101", "d101-r1");
        open();
        waitForCount(2);
        row(0).findViewById(R.id.container_view).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a row also leaves an order transaction component on the application.
        assertNotNull(TruffleApplication.from(activity).getOrderTransactionComponent());
    }
}
