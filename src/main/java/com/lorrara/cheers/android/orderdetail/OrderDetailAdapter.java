/*
 * Recycler adapter that turns a flat list of OrderDetailItem rows into the order detail screen,
 * picking one layout and holder per item viewType. onCreateViewHolder inflates the layout and, for
 * the header, the refund button and the redeem card, subscribes a click action that reaches back
 * through this adapter's view, presenter and order fields. onBindViewHolder copies item text,
 * image and flags into the holder for the header, normal, section, notice and redeem types.
 * Spacer, refund and frame rows show fixed layouts and read nothing from their items.
 */
package com.lorrara.cheers.android.orderdetail;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.base.util.CommonUtils;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.BindableViewHolder;
import com.lorrara.cheers.android.common.api.Order;
import com.lorrara.cheers.android.common.api.Reservation;
import com.lorrara.cheers.android.common.format.PriceFormatter;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class OrderDetailAdapter extends BaseDataAdapter<OrderDetailItem, BindableViewHolder<OrderDetailItem>> {

    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    LayoutInflater inflater;
    /**
     * presenter and order are read by RefundAction when the refund button is clicked, so every
     * refund goes to this one order.
     */
    OrderDetailPresenter presenter;
    Order order;
    /**
     * Read by GotoDealDetailAction and by ReservationAction, which casts it to Activity, so the
     * object passed in must be an Activity for redeem clicks to work.
     */
    OrderDetailView view;

    OrderDetailAdapter(Context context, Order order, OrderDetailView view, OrderDetailPresenter presenter) {
        this.inflater = LayoutInflater.from(context);
        this.order = order;
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        OrderDetailItem item = getItem(position);
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(BindableViewHolder<OrderDetailItem> holder, int position) {
        OrderDetailItem item = getItem(position);
        int viewType = getItemViewType(position);
        // Types whose holder shows item data are passed to bindView; the remaining listed types
        // have fixed content and are skipped. A viewType with no case here is left unbound as
        // well.
        switch (viewType) {
            case  OrderDetailItem.TYPE_HEADER:
            case  OrderDetailItem.TYPE_NORMAL:
            case  OrderDetailItem.TYPE_SECTION:
            case  OrderDetailItem.TYPE_NOTICE:
            case  OrderDetailItem.TYPE_REDEEM:
                holder.bindView(item);
                break;
            case OrderDetailItem.TYPE_SPACE_20:
                break;
            // The refund row needs no item data, since its click uses the adapter's order rather
            // than the row's item.
            case OrderDetailItem.TYPE_REFUND:
                break;
            case OrderDetailItem.TYPE_FRAME_HEADER:
                break;
            case OrderDetailItem.TYPE_FRAME_FOOTER:
                break;
        }
    }

    @Override
    public BindableViewHolder<OrderDetailItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        BindableViewHolder<OrderDetailItem> toReturn;
        View view;

        switch (viewType) {
            case  OrderDetailItem.TYPE_HEADER:
                 view = inflater.inflate(R.layout.layout_order_header, parent, false);
                 // The click subscription is made once per created view, not per bind, so the same
                 // action fires whichever item the holder shows later. throttleWithTimeout waits
                 // for 100 ms without a further click before calling the action on the main
                 // thread: taps at 0 and 60 ms give one call, at about 160 ms.
                 RxView.clicks(view).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new GotoDealDetailAction(this));
                 toReturn = new HeaderViewHolder(view);
                 break;

            case OrderDetailItem.TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_normal_item, parent, false);
                toReturn = new NormalViewHolder(view);
                break;

            case OrderDetailItem.TYPE_SPACE_20:
                view = inflater.inflate(R.layout.layout_space_item_20, parent, false);
                toReturn = new PlaceholderViewHolder(view);
                break;

            case OrderDetailItem.TYPE_SECTION:
                view = inflater.inflate(R.layout.layout_section_title_item, parent, false);
                toReturn = new SectionTitleViewHolder(view);
                break;

            case OrderDetailItem.TYPE_NOTICE:
                view = inflater.inflate(R.layout.layout_notice_item, parent, false);
                toReturn = new NoticeViewHolder(view);
                break;
            case OrderDetailItem.TYPE_REFUND:
                view = inflater.inflate(R.layout.layout_refund_item, parent, false);
                // The holder is built first because the click source is its bound refund button
                // rather than the row root; clicks pass through the same 100 ms wait before
                // RefundAction runs.
                RefundViewHolder refundViewHolder = new RefundViewHolder(view);
                RxView.clicks(refundViewHolder.refundView).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new RefundAction(this));
                toReturn = refundViewHolder;
                break;
            case OrderDetailItem.TYPE_FRAME_HEADER:
                view = inflater.inflate(R.layout.layout_frame_header, parent, false);
                toReturn = new PlaceholderViewHolder(view);
                break;
            case OrderDetailItem.TYPE_FRAME_FOOTER:
                view = inflater.inflate(R.layout.layout_frame_footer, parent, false);
                toReturn = new PlaceholderViewHolder(view);
                break;
            case OrderDetailItem.TYPE_REDEEM:
                view = inflater.inflate(R.layout.layout_redeem_card, parent, false);
                RedeemHolder redeemHolder = new RedeemHolder(view);
                // Only the reserve area inside the card is clickable; RedeemHolder.bindView sets
                // that area to GONE for struck-through codes, so those cards cannot open the
                // reservation screen.
                RxView.clicks(redeemHolder.redeemLayout).throttleWithTimeout(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new ReservationAction(this));
                toReturn = redeemHolder;
                break;

            // Any type without a case falls back to the normal row layout and holder.
            default:
                view = inflater.inflate(R.layout.layout_normal_item, parent, false);
                toReturn = new NormalViewHolder(view);
                break;
        }

        return toReturn;
    }

    static class HeaderViewHolder extends BindableViewHolder<OrderDetailItem>{

        @Bind(R.id.image_view)
        SimpleDraweeView imageView;
        @Bind(R.id.title_view)
        TextView titleView;
        HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(OrderDetailItem orderDetailItem) {
            // Uri.parse throws on a null imageUrl, and that happens before the title is set.
            imageView.setImageURI(Uri.parse(orderDetailItem.imageUrl));
            titleView.setText(orderDetailItem.title);
        }
    }

    static class NormalViewHolder extends BindableViewHolder<OrderDetailItem> {

        @Bind(R.id.title_view)
        TextView titleView;
        @Bind(R.id.subtitle_view)
        TextView subtitleView;
        @Bind(R.id.divider)
        View dividerView;

        NormalViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(OrderDetailItem orderDetailItem) {
            titleView.setText(orderDetailItem.title);
            // The flag is both added and cleared because holders are recycled: without the else
            // branch, a row reused after a struck-through item would keep the line through its
            // title. The divider visibility below is set both ways for the same reason.
            if(orderDetailItem.strikeThrough){
                titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                titleView.setPaintFlags((titleView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
            }
            subtitleView.setText(orderDetailItem.subtitle);
            if(orderDetailItem.hideDivider){
                dividerView.setVisibility(View.GONE);
            }else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    static class SectionTitleViewHolder extends BindableViewHolder<OrderDetailItem> {
        @Bind(R.id.title_view)
        TextView titleView;
        SectionTitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(OrderDetailItem orderDetailItem) {
            titleView.setText(orderDetailItem.title);
        }
    }

    static class NoticeViewHolder extends BindableViewHolder<OrderDetailItem> {
        @Bind(R.id.notice_view)
        TextView noticeView;

        NoticeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(OrderDetailItem orderDetailItem) {
            // Notice rows show the item's title field; subtitle and the other fields are not read.
            noticeView.setText(orderDetailItem.title);
        }

    }

    /**
     * Used only as the click source for the refund button; onBindViewHolder never calls bindView
     * for this type.
     */
    static class RefundViewHolder extends BindableViewHolder<OrderDetailItem> {

        @Bind(R.id.refund)
        Button refundView;
        RefundViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Shows one redeem code card. A struck-through item draws the code grey with a strike and
     * hides the reserve area; otherwise the code is white, the divider yellow and the reserve
     * texts come from the item's reservation.
     */
    static class RedeemHolder extends BindableViewHolder<OrderDetailItem> {

        @Bind(R.id.redeem_code_text)
        TextView redeemCodeView;
        @Bind(R.id.redeem_status_view)
        TextView redeemStatusView;
        @Bind(R.id.redeem_divider)
        View redeemDividerView;
        @Bind(R.id.redeem_layout)
        RelativeLayout redeemLayout;
        @Bind(R.id.redeem_left_text)
        TextView redeemLeftText;
        @Bind(R.id.redeem_right_text)
        TextView redeemRightText;

        RedeemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindView(OrderDetailItem orderDetailItem) {
            // The title holds the raw code and goes through PriceFormatter.formatRedeemCode before
            // display, while the subtitle is shown unchanged as the status.
            redeemCodeView.setText(PriceFormatter.formatRedeemCode(orderDetailItem.title));
            redeemStatusView.setText(orderDetailItem.subtitle);
            // Every flag, colour and visibility is written in both branches, so a recycled card
            // never keeps the previous item's look.
            if (orderDetailItem.strikeThrough) {
                redeemCodeView.setPaintFlags(redeemCodeView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                redeemCodeView.setTextColor(redeemCodeView.getResources().getColor(R.color.grey_99));
                redeemDividerView.setBackgroundColor(redeemDividerView.getResources().getColor(R.color.grey_99));
                redeemLayout.setVisibility(View.GONE);
            } else {
                redeemCodeView.setPaintFlags((redeemCodeView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
                redeemCodeView.setTextColor(redeemCodeView.getResources().getColor(R.color.white));
                redeemDividerView.setBackgroundColor(redeemDividerView.getResources().getColor(R.color.yellow));
                redeemLayout.setVisibility(View.VISIBLE);
                Reservation reservation = orderDetailItem.reservation;

                // A missing reservation shows the same texts as status 0 or 3: the reserve_now
                // prompt on the left and an empty right side.
                if(reservation != null){
                    // reservation status codes
                    switch (reservation.getReservationStatus()) {
                        // Status 0 and 3 share the reserve_now prompt; 1 pairs your_reservation
                        // with wait_for_confirm; 2 pairs your_reservation with the reservation
                        // time formatted by CommonUtils.convertTimeToReservationFormat.
                        case 0:
                        case 3:
                            redeemLeftText.setText(R.string.reserve_now);
                            redeemRightText.setText("");
                            break;
                        case 1:
                            redeemLeftText.setText(R.string.your_reservation);
                            redeemRightText.setText(R.string.wait_for_confirm);
                            break;
                        case 2:
                            redeemLeftText.setText(R.string.your_reservation);
                            redeemRightText.setText(CommonUtils.convertTimeToReservationFormat(reservation.getReservationTime()));
                            break;
                    }
                } else {
                    redeemLeftText.setText(R.string.reserve_now);
                    redeemRightText.setText("");
                }
            }
        }
    }
}
