/*
 * Tests the reservation screen for one paid order, covering its time picker, people count, submit
 * and cancel, and its error paths, against a stub server started per test with a signed-in
 * session. Every test opens the activity through a fresh order transaction built on the shared
 * order field. Submit and cancel are checked in two places: on that same in-memory Order object,
 * which the activity updates, and on a fresh detail fetched from the server. Rows are found by
 * adapter position, and timing-sensitive input is stepped with Host's idle helpers.
 */
package com.lorrara.cheers.android.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.AccountSession;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.common.api.TruffleApi;
import com.lorrara.cheers.android.common.view.WheelView;
import com.lorrara.cheers.host.Host;
import com.lorrara.cheers.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The reservation screen on a paid order (d101-o3 covered by coupon cp4), opened the way the
 * order detail's redeem card opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityTest {
    /**
     * Only used to sign in; the reservation screen does not show it.
     */
    private static final String PHONE = "13800138000";
    // Rows: header, time, people count, [status,] footer.
    private static final int TIME_ROW = 1;
    /**
     * Unlike the status row, which appears only once a reservation exists, this position stays the
     * same.
     */
    private static final int COUNT_ROW = 2;

    private StubServer server;
    private AccountSession session;
    /**
     * The same object is handed to the order transaction in open(), so tests can read the
     * reservation the activity stored on it; cancelIsOffered swaps it for a fresh detail first.
     */
    private Order order;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        session = Host.signIn(server, PHONE);
        // Each test starts from a paid order with no reservation, so detail().getReservation()
        // stays null until a submit succeeds.
        order = Host.paidOrder(session, "d101", "d101-o3", "cp4");
    }

    @After
    public void tearDown() {
        Host.stopServer(server);
    }

    // ---- main paths

    @Test
    public void theTimeRowOpensTheDayAndTimeWheelsAndOkSetsTheTime() {
        ReservationActivity activity = open();
        AlertDialog dialog = openPicker(activity);
        WheelView days = (WheelView) dialog.findViewById(R.id.wv_day);
        WheelView times = (WheelView) dialog.findViewById(R.id.wv_time);
        // Today and the next 29 days; 48 half-hour slots.
        assertSelectable(days, 29);
        assertSelectable(times, 47);
        Calendar midnight = Calendar.getInstance();
        midnight.setTimeInMillis(activity.todayMillis);
        // todayMillis must be local midnight: hour, minute, second and millisecond add up to 0.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE) + midnight.get(Calendar.SECOND)
                + midnight.get(Calendar.MILLISECOND));

        days.setDefault(2);
        times.setDefault(19);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleFor(100);
        // The time row is laid out again so rowText reads the newly bound text.
        Host.layout(activity.mReservationView);
        // Day 2 and slot 19 give 2 × 86,400,000 + 19 × 1,800,000 = 207,000,000 ms after today's
        // midnight, which is 09:30 two days on.
        long expected = activity.todayMillis + 2 * 24 * 3600 * 1000L + 19 * 30 * 60 * 1000L;
        assertEquals(expected, activity.reservation.getReservationTime());
        assertEquals(CommonUtils.convertTimeToReservationFormat(expected), rowText(activity, TIME_ROW));

        // The picker opens again at the chosen day and time.
        dialog = openPicker(activity);
        assertEquals(2, ((WheelView) dialog.findViewById(R.id.wv_day)).getSelected());
        assertEquals(19, ((WheelView) dialog.findViewById(R.id.wv_time)).getSelected());
    }

    @Test
    public void thePeopleCountGoesUpAndDownAndTakesTypedDigits() {
        ReservationActivity activity = open();
        NumberViewHolder count = countRow(activity);
        // A new reservation starts at 4 people.
        assertEquals("4", count.countView.getText().toString());
        Host.tap(count.addView);
        assertEquals("5", count.countView.getText().toString());
        Host.tap(count.removeView);
        assertEquals("4", count.countView.getText().toString());
        assertEquals(4, activity.reservation.getPeopleCount());

        type(count, "12");
        assertEquals(12, activity.reservation.getPeopleCount());
        // Only 150 is kept from the typed "1500", as the assert below shows.
        type(count, "1500");
        assertEquals(150, activity.reservation.getPeopleCount());
        type(count, "999");
        // 999 disables plus, and 0 disables minus while plus stays on.
        assertFalse(count.addView.isEnabled());
        type(count, "0");
        assertFalse(count.removeView.isEnabled());
        assertTrue(count.addView.isEnabled());

        Host.tap(activity.mSubmit);
        // A zero count is refused locally with a toast: the screen stays open and the server
        // stores nothing.
        assertEquals(activity.getString(R.string.reservation_count_cannot_be_zero), Host.toast(activity));
        assertFalse(activity.isFinishing());
        assertNull(detail().getReservation());
    }

    @Test
    public void submitStoresAWaitingReservationOnTheOrderAndCloses() {
        ReservationActivity activity = open();
        // A new reservation has nothing to cancel, and submit shows its plain label.
        assertEquals(View.GONE, activity.mCancel.getVisibility());
        assertEquals(activity.getString(R.string.reservtion_submit), activity.mSubmit.getText().toString());
        Host.tap(countRow(activity).addView);

        Host.tap(activity.mSubmit);
        assertTrue(Host.idleUntil(() -> activity.isFinishing()));
        // The activity wrote the reservation into the very Order it was given, so this checks the
        // in-memory copy; the server copy is checked below.
        Reservation held = order.getReservation();
        assertEquals(Reservation.STATUS_WAIT, held.getReservationStatus());
        assertEquals(5, held.getPeopleCount());
        assertEquals(activity.reservation.getReservationTime(), held.getReservationTime());
        Reservation stored = detail().getReservation();
        assertEquals(held.getId(), stored.getId());
        assertEquals(Reservation.STATUS_WAIT, stored.getReservationStatus());
        assertEquals(5, stored.getPeopleCount());
    }

    @Test
    public void cancelIsOfferedForAWaitingReservationAndCancelsIt() {
        // A waiting reservation for 6 is created on the server first, and order is re-read so the
        // screen opens with it.
        Reservation waiting = Reservation.generateDefaultReservation(order);
        waiting.setPeopleCount(6);
        TruffleApi.newReservation(session, waiting).toBlocking().value();
        order = detail();
        ReservationActivity activity = open();
        // The status row makes the list 5 rows long, with status at position 3.
        assertEquals(5, activity.adapter.getItemCount());
        assertEquals(activity.getString(R.string.reservation_status_wait), rowText(activity, 3));
        assertEquals("6", countRow(activity).countView.getText().toString());
        assertEquals(View.VISIBLE, activity.mCancel.getVisibility());

        Host.tap(activity.mCancel);
        assertTrue(Host.idleUntil(() -> activity.isFinishing()));
        assertEquals(Reservation.STATUS_CANCELED, order.getReservation().getReservationStatus());
        assertEquals(Reservation.STATUS_CANCELED, detail().getReservation().getReservationStatus());

        // A cancelled reservation can only be submitted again.
        ReservationActivity again = open();
        assertEquals(again.getString(R.string.reservation_status_canceled), rowText(again, 3));
        assertEquals(View.GONE, again.mCancel.getVisibility());
        assertEquals(again.getString(R.string.reservtion_submit), again.mSubmit.getText().toString());
    }

    // ---- rules and error paths

    @Test
    public void rapidTapsOnPlusOrMinusGiveOneStep() {
        ReservationActivity activity = open();
        NumberViewHolder count = countRow(activity);
        // Two taps 50 ms apart count as a single step; the 150 ms wait lets the step finish before
        // the check.
        count.addView.performClick();
        Host.idleFor(50);
        count.addView.performClick();
        Host.idleFor(150);
        assertEquals("5", count.countView.getText().toString());
        count.removeView.performClick();
        Host.idleFor(50);
        count.removeView.performClick();
        Host.idleFor(150);
        assertEquals("4", count.countView.getText().toString());
    }

    @Test
    public void theCountRowShowsTheCountThatIsEditedAndSubmitted() {
        ReservationActivity activity = open();
        Host.tap(countRow(activity).addView);
        // The row is bound again (as when it is recycled): it must show the edited reservation.
        activity.adapter.notifyItemChanged(COUNT_ROW);
        Host.layout(activity.mReservationView);
        assertEquals("5", countRow(activity).countView.getText().toString());

        Host.tap(activity.mSubmit);
        assertTrue(Host.idleUntil(() -> activity.isFinishing()));
        assertEquals(5, detail().getReservation().getPeopleCount());
    }

    @Test
    public void aFailedSubmitShowsItsMessageAndEnablesTheButtons() {
        ReservationActivity activity = open();
        server.failNext("reservation/new", 1);
        Host.tap(activity.mSubmit);
        // The next create request fails once; the test waits until submit is enabled again and
        // then reads the retry hint.
        assertTrue(Host.idleUntil(() -> activity.mSubmit.isEnabled()));
        assertEquals(activity.getString(R.string.retry_hint), Host.toast(activity));

        type(countRow(activity), "150");
        activity.mSubmit.performClick();
        // runTasksUntil catches the moment submit is disabled during the request, before the idle
        // wait runs it to its end.
        assertTrue(Host.runTasksUntil(() -> !activity.mSubmit.isEnabled()));
        assertTrue(Host.idleUntil(() -> activity.mSubmit.isEnabled()));
        // 150 people passes the local check, but the server refuses it with this message; nothing
        // is stored and the screen stays open.
        assertEquals(activity.getString(R.string.CODE_300004), Host.toast(activity));
        assertTrue(activity.mCancel.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(detail().getReservation());
    }

    // ---- helpers

    /** As ReservationAction opens it from the order detail of the order transaction. */
    private ReservationActivity open() {
        // A fresh transaction on each open hands the activity the current order field.
        TruffleApplication.from(RuntimeEnvironment.getApplication()).createOrderTransactionComponent(order);
        Activity orderDetail = Robolectric.buildActivity(Activity.class).setup().get();
        ReservationActivity.startActivity(orderDetail);
        Intent intent = Shadows.shadowOf(orderDetail).getNextStartedActivity();
        final ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
        // items is set once loading ends; the layout that follows gives every row a view holder
        // for the helpers to use.
        assertTrue(Host.idleUntil(() -> activity.items != null));
        Host.layout(activity.mReservationView);
        return activity;
    }

    private Order detail() {
        // Reads the order back from the server, unlike the order field, which is the in-memory
        // object.
        return TruffleApi.showDetail(session, order.getId()).toBlocking().value();
    }

    private static AlertDialog openPicker(ReservationActivity activity) {
        // The earlier dialog is kept so that a stale dialog, such as one opened before, is not
        // taken for the new picker.
        Dialog before = ShadowDialog.getLatestDialog();
        Host.tap(((TextViewHolder) activity.mReservationView.findViewHolderForAdapterPosition(TIME_ROW)).wholeView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != before && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** index is the wheel's last row: it can be selected, the next one cannot. */
    private static void assertSelectable(WheelView wheel, int index) {
        wheel.setDefault(index);
        assertEquals(index, wheel.getSelected());
        // Past the last row, setDefault leaves getSelected at -1, as the assert shows.
        wheel.setDefault(index + 1);
        assertEquals(-1, wheel.getSelected());
    }

    private static NumberViewHolder countRow(ReservationActivity activity) {
        return (NumberViewHolder) activity.mReservationView.findViewHolderForAdapterPosition(COUNT_ROW);
    }

    private static String rowText(ReservationActivity activity, int position) {
        return ((TextViewHolder) activity.mReservationView.findViewHolderForAdapterPosition(position))
                .contentView.getText().toString();
    }

    private static void type(NumberViewHolder count, String digits) {
        count.countView.setText(digits);
        // The wait lets delayed handling of the typed digits run before the caller asserts on the
        // reservation or the buttons.
        Host.idleFor(150);
    }

    @Test
    public void aShortDragLeavesTheDayWheelWhereItWas() {
        ReservationActivity activity = open();
        WheelView days = (WheelView) openPicker(activity).findViewById(R.id.wv_day);
        days.setDefault(2);
        Map<String, Float> before = drawnTexts(days);
        // With day 2 selected, the wheel draws five distinct texts.
        assertEquals(5, before.size());
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and move only 3 px down, too little to change the
        // selected day.
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 103, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 103, 0));
        // 3px keep the same day selected, and it snaps back onto the centre line.
        assertTrue(Host.idleUntil(() -> before.equals(drawnTexts(days))));
    }

    /** Each text the wheel draws, with its baseline. */
    private static Map<String, Float> drawnTexts(WheelView wheel) {
        Map<String, Float> drawn = new HashMap<>();
        // A Canvas that only records drawText calls, keyed by text with the baseline y; equal
        // texts would overwrite one another.
        wheel.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, y);
            }
        });
        return drawn;
    }
}
