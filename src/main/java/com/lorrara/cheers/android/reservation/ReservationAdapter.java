/*
 * Recycler adapter for the reservation rows, where each ReservationItem's viewType picks both the
 * layout and the binding. Types 3, 4 and 5 show the reservation time, people count and status read
 * from item.reservation; 1 and 2 are header and footer frames that are never bound. Listeners are
 * wired once in onCreateViewHolder, so a recycled holder keeps its subscriptions, while
 * onBindViewHolder only refreshes text and dividers. updateTime lets the time picker write a new
 * time into the row at position 1.
 */
package com.lorrara.cheers.android.reservation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class ReservationAdapter extends BaseDataAdapter<ReservationItem, RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    ReservationView view;
    ReservationPresenter presenter;

    ReservationAdapter(Context context, ReservationView view, ReservationPresenter presenter) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the item itself, not from its position.
        return getItem(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReservationItem item = getItem(position);
        switch (getItemViewType(position)) {
            // status row
            case 5:
                this.bindTextViewHolder((TextViewHolder) holder, item);
                break;
            // people count row
            case 4:
                this.bindNumberViewHolder((NumberViewHolder) holder, item);
                break;
            // reservation time row
            case 3:
                this.bindTimeViewHolder((TextViewHolder) holder, item);
                break;
            default:
                break;
        }
    }

    private void bindTimeViewHolder(TextViewHolder holder, ReservationItem item) {
        holder.divider.setVisibility(View.VISIBLE);
        // Formats the stored timestamp in millis, the value that TimePickerConfirmListener and
        // updateTime set.
        String text = CommonUtils.convertTimeToReservationFormat(item.reservation.getReservationTime());
        holder.contentView.setText(text);
        holder.titleView.setText(R.string.reservation_time);
    }

    private void bindTextViewHolder(TextViewHolder holder, ReservationItem item) {
        // The status row hides its divider, while the time and count rows show theirs.
        holder.divider.setVisibility(View.GONE);
        holder.titleView.setText(R.string.reservation_status);
        // Status codes map as 0 empty, 1 waiting, 2 handled, 3 canceled; any other value leaves
        // the content text from the holder's earlier bind.
        switch (item.reservation.getReservationStatus()) {
            case 3:
                holder.contentView.setText(context.getText(R.string.reservation_status_canceled));
                break;
            case 2:
                holder.contentView.setText(context.getText(R.string.reservation_status_handled));
                break;
            case 0:
                holder.contentView.setText(context.getText(R.string.reservation_status_empty));
                break;
            case 1:
                holder.contentView.setText(context.getText(R.string.reservation_status_wait));
                break;
            default:
                break;
        }
    }

    private void bindNumberViewHolder(NumberViewHolder holder, ReservationItem item) {
        holder.divider.setVisibility(View.VISIBLE);
        // Appending an empty string turns the count into text; setText given a bare int would
        // treat it as a resource id.
        holder.countView.setText(item.reservation.getPeopleCount() + "");

        // With exactly four rows the count row drops its divider, overriding the VISIBLE set
        // above; with five rows, for example, it stays visible.
        if (this.getItemCount() == 4) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.layout_frame_header, parent, false);
                holder = new ItemViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.layout_reservation_count, parent, false);
                holder = new NumberViewHolder(view);
                // Plus, minus and typed input each pass through a 100 ms throttle. All three
                // listeners get the count field, and the typing listener also gets both icons.
                final ImageView addView = ((NumberViewHolder) holder).addView;
                final EditText countView = ((NumberViewHolder) holder).countView;
                final ImageView removeView = ((NumberViewHolder) holder).removeView;
                RxView.clicks(addView).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new AddCountListener(this, countView));
                RxView.clicks(removeView).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new RemoveCountListener(this, countView));
                RxTextView.textChanges(countView).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new CountInputListener(this, countView, removeView, addView));
                break;
            case 3:
                view = inflater.inflate(R.layout.layout_reservation_text, parent, false);
                holder = new TextViewHolder(view);
                // A tap anywhere on the time row reaches TimePickerClickListener.
                RxView.clicks(((TextViewHolder) holder).wholeView).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new TimePickerClickListener(this));
                break;
            case 2:
                view = inflater.inflate(R.layout.layout_frame_footer, parent, false);
                holder = new ItemViewHolder(view);
                break;
            default:
                // Unknown types, including 5 for the status row, use the plain text layout.
                view = inflater.inflate(R.layout.layout_reservation_text, parent, false);
                holder = new TextViewHolder(view);
                break;

        }
        return holder;
    }

    public void updateTime(long timeMillis) {
        // Assumes the time row sits at position 1; if that item has another type, nothing changes.
        // The caller still has to notify the adapter itself.
        ReservationItem item = getItem(1);
        if (item.viewType == 3) {
            item.reservation.setReservationTime(timeMillis);
        }
    }
}
