/*
 * Turns the confirmed wheel positions into a reservation time and refreshes the time row.
 */
package com.lorrara.cheers.android.reservation;

import android.content.DialogInterface;

import com.lorrara.cheers.android.common.view.WheelView;

class TimePickerConfirmListener implements DialogInterface.OnClickListener {
    final ReservationActivity activity;
    final WheelView dayWheelView;
    final WheelView timeWheelView;

    TimePickerConfirmListener(ReservationActivity activity, WheelView dayWheelView, WheelView timeWheelView) {
        this.activity = activity;
        this.dayWheelView = dayWheelView;
        this.timeWheelView = timeWheelView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saved so the next showTimePickerDialog restores this pick.
        activity.hasSelectedTime = true;
        activity.selectedDayIndex = dayWheelView.getSelected();
        activity.selectedTimeIndex = timeWheelView.getSelected();
        // todayMillis plus whole days plus half hours: day 2 and slot 37 give midnight plus 2 days
        // plus 18:30. The int product before 1000L peaks at 29 × 86400 and cannot overflow.
        long timeMillis = activity.todayMillis + dayWheelView.getSelected() * 24 * 3600 * 1000L + timeWheelView.getSelected() * 30 * 60 * 1000L;
        activity.reservation.setReservationTime(timeMillis);
        activity.adapter.updateTime(timeMillis);
        // Position 1 is the row that updateTime writes to.
        activity.adapter.notifyItemChanged(1);
    }
}
