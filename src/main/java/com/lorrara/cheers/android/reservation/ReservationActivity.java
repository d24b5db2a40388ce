/*
 * Screen for creating or cancelling a reservation. initView fills the presenter, adapter,
 * reservation and item stream through Dagger; onCreate then renders the item list through
 * ReservationListAction and routes throttled submit and cancel taps to the presenter, which
 * reports back through the ReservationView callbacks. Between a tap and that callback the buttons
 * stay disabled and progress shows; showError undoes both. The time picker dialog keeps
 * todayMillis and the last confirmed wheel indices here, so TimePickerConfirmListener can turn
 * them into a timestamp and the dialog reopens on the same choice.
 */
package com.lorrara.cheers.android.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.base.util.DisplayUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.TruffleApplication;
import com.lorrara.cheers.android.common.BaseActivity;
import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.common.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ReservationActivity extends BaseActivity implements ReservationView {

    @Bind(R.id.submit)
    TextView mSubmit;
    @Bind(R.id.cancel)
    TextView mCancel;
    @Bind(R.id.content)
    RecyclerView mReservationView;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    ReservationPresenter presenter;

    @Inject
    Reservation reservation;
    @Inject
    Observable<List<ReservationItem>> reservationObservable;
    @Inject
    ReservationAdapter adapter;
    /**
     * Latest list emitted by reservationObservable, stored by ReservationListAction.
     */
    List<ReservationItem> items;

    /**
     * Local midnight of the day the picker was last opened; stays zero until showTimePickerDialog
     * runs.
     */
    long todayMillis;
    /**
     * Wheel indices from the last confirmed pick; only meaningful while hasSelectedTime is true.
     */
    int selectedDayIndex;
    int selectedTimeIndex;
    boolean hasSelectedTime;

    @Override
    protected void initView() {
        // Builds a subcomponent of the order transaction component with this activity's module and
        // injects every @Inject field of this class.
        TruffleApplication.from(getApplicationContext())
                .getOrderTransactionComponent()
                .plus(new ReservationModule(this))
                .inject(this);
    }

    @Override
    protected void setupToolbar() {
        bindBackButtonClick();
        setTitle(getString(R.string.reservation));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    public void newReservationSuccess() {
        finish();
    }

    @Override
    public void cancelReservationSuccess() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the injected fields, so injection must already have run by this point; each emitted
        // list replaces the adapter's data.
        reservationObservable.subscribe(new ReservationListAction(this));

        // throttleWithTimeout only passes a tap after 100 ms with no further tap, so a quick burst
        // of taps yields a single submit or cancel.
        subscriptions.add(RxView.clicks(mSubmit).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new SubmitClickAction(this)));
        subscriptions.add(RxView.clicks(mCancel).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new CancelClickAction(this)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The presenter is released after the base teardown, and the field is nulled so this
        // activity no longer holds it.
        presenter.destroy();
        presenter = null;
    }

    /**
     * 显示错误。
     *
     * @param msg 错误信息。
     */
    @Override
    public void showError(String msg) {
        // Reverts the busy state set by SubmitClickAction and CancelClickAction so the user can
        // try again.
        setProgressIndicator(false);
        setButtonsEnabled(true);
        showToast(msg);
    }

    /**
     * Submit and cancel are always switched together.
     */
    void setButtonsEnabled(boolean enabled) {
        mSubmit.setEnabled(enabled);
        mCancel.setEnabled(enabled);
    }

    /**
     * 显示时间选择弹窗
     */
    @Override
    public void showTimePickerDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against the content view only for layout params and not attached; the dialog
        // becomes its parent.
        final View view = inflater.inflate(R.layout.layout_reservation_wheel_view,
                (ViewGroup) findViewById(android.R.id.content), false);
        final WheelView dayWheelView = (WheelView) view.findViewById(R.id.wv_day);
        final WheelView timeWheelView = (WheelView) view.findViewById(R.id.wv_time);

        ArrayList<String> arrDay = new ArrayList<>();
        arrDay.add(getString(R.string.reservation_date_picker_today));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Resets the calendar to local midnight of today, the base for both wheels and for
        // TimePickerConfirmListener.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        todayMillis = calendar.getTimeInMillis();
        SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.reservation_date_format_month_day), Locale.getDefault());
        // Day wheel: index 0 is the today label, indices 1 to 29 are the next 29 dates, each
        // todayMillis plus i whole days.
        for (int i = 1; i < 30; i++) {
            formatter.setTimeZone(TimeZone.getDefault());
            String date = formatter.format(todayMillis + i * 24 * 3600 * 1000L);
            arrDay.add(date);
        }
        dayWheelView.setData(arrDay);
        ArrayList<String> arrTime = new ArrayList<>();
        formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        // Time wheel: 48 half-hour slots from 00:00 to 23:30, so index i lies i times 30 minutes
        // after midnight.
        for (int i = 0; i < 48; i++) {
            String time = formatter.format(todayMillis + i * 30 * 60 * 1000L);
            arrTime.add(time);
        }
        timeWheelView.setData(arrTime);

        // Reopening after a confirm shows the earlier pick again.
        if (hasSelectedTime) {
            dayWheelView.setDefault(selectedDayIndex);
            timeWheelView.setDefault(selectedTimeIndex);
        } else {
            // Otherwise the default is the next half-hour slot, never before noon: at 09:10 it is
            // 24 (12:00), at 14:10 it is 29 (14:30), at 14:45 it is 30 (15:00), and at 23:40 it
            // rolls over to tomorrow at slot 0 (00:00).
            int defaultDay = 0;
            int defaultTime;
            if (hour < 12) {
                defaultTime = 24;
            } else if (minute < 30) {
                defaultTime = 2 * hour + 1;
            } else if (hour != 23) {
                defaultTime = 2 * (hour + 1);
            } else {
                defaultDay = 1;
                defaultTime = 0;
            }
            dayWheelView.setDefault(defaultDay);
            timeWheelView.setDefault(defaultTime);

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle(null).setPositiveButton(R.string.confirm, new TimePickerConfirmListener(this, dayWheelView, timeWheelView))
                .setNegativeButton(R.string.cancel, new DialogCancelListener(this));

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(this, dialog));
        dialog.show();
        // Sizes the dialog to the screen width minus 50 dp on each side and a height of 344 dp;
        // copyFrom keeps the window's other attributes unchanged.
        int width = DisplayUtils.getScreenWidth();
        int height = (int) DisplayUtils.dip2px(this, 344);
        android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width - (int) DisplayUtils.dip2px(this, 50) * 2;
        lp.height = height;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Starts this screen from the given activity; only the Intent's component is built with the
     * application context.
     */
    public static void startActivity(Activity activity) {
        Context context = activity.getApplicationContext();
        Intent intent = new Intent(context, ReservationActivity.class);
        activity.startActivity(intent);
    }
}
