/*
 * Backs the pre-order list, where each OrderListItem's type picks the row layout and holder. Type
 * 0 is a header, 3 an order item, 4 a normal row, 5 phone input and 6 verify code input. Types 1,
 * 2 and 7 are frame header, frame footer and spacing. Unknown types fall back to the normal row.
 * Creating holders wires the Rx listeners: order item holders forward count edits and add/remove
 * clicks to the presenter, and the verify code row connects both the phone and code inputs to
 * their actions. Clicking a required item's name asks the view to show its detail.
 */
package com.lorrara.cheers.android.preorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorrara.base.BaseDataAdapter;
import com.lorrara.cheers.android.R;
import com.lorrara.cheers.android.common.api.RequiredDealItem;
import com.lorrara.cheers.android.common.view.CustomFontTextView;
import com.lorrara.cheers.android.common.view.VerifyCodeButton;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

class PreOrderAdapter extends BaseDataAdapter<OrderListItem, RecyclerView.ViewHolder> {
  /**
   * One listener is shared by every order item name; it reads the clicked view's tag to find the
   * item.
   */
  private final View.OnClickListener itemClickListener = this::onItemClick;
  private LayoutInflater inflater;
  PreOrderView listener;
  PreOrderPresenter presenter;
  /**
   * Set when rows of types 5 and 6 are created; each newly created row replaces the previous
   * reference.
   */
  EditText phoneInput;
  EditText verifyCodeInput;
  VerifyCodeButton sendCodeButton;

  PreOrderAdapter(PreOrderView listener, PreOrderPresenter presenter, Context context) {
    this.listener = listener;
    this.presenter = presenter;
    this.inflater = LayoutInflater.from(context);
  }

  @Override public int getItemViewType(int position) {
    // The row type comes straight from the item, so onCreateViewHolder's layouts and
    // onBindViewHolder's casts rely on items keeping these values.
    return getItem(position).type;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    View view;
    switch (viewType) {
      case 0: // header
        view = inflater.inflate(R.layout.layout_header, parent, false);
        holder = new HeaderViewHolder(view);
        break;

      case 4: // normal item
        view = inflater.inflate(R.layout.layout_normal_item, parent, false);
        holder = new NormalViewHolder(view);
        break;

      case 5: // phone input
        view = inflater.inflate(R.layout.layout_input_phone_item, parent, false);
        InputPhoneViewHolder inputPhoneViewHolder = new InputPhoneViewHolder(view);
        phoneInput = inputPhoneViewHolder.phoneNumberView;
        holder = inputPhoneViewHolder;
        break;

      case 6: // verify code input
        view = inflater.inflate(R.layout.layout_verify_code_item, parent, false);
        VerifyCodeViewHolder verifyCodeViewHolder = new VerifyCodeViewHolder(view);
        verifyCodeInput = verifyCodeViewHolder.verifyCodeView;
        sendCodeButton = verifyCodeViewHolder.sendButton;
        holder = verifyCodeViewHolder;

        // Requires a phone row (type 5) to have been created earlier, since phoneInput is read
        // here to subscribe its text and focus changes.
        RxTextView.textChanges(phoneInput).subscribe(new PhoneNumberEnableAction(this));
        RxView.focusChanges(phoneInput).subscribe(new PhoneCodeUpdateOnBlurAction(this));
        RxTextView.textChanges(verifyCodeInput).subscribe(new PhoneCodeUpdateAction(this));
        RxView.focusChanges(verifyCodeInput).subscribe(new PhoneCodeUpdateOnFocusAction(this));
        // A send click is passed on only after 100 ms with no further click, so a burst of taps
        // triggers one send.
        RxView.clicks(sendCodeButton)
            .throttleWithTimeout(100L, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread())
            .subscribe(new SendVerifyCodeAction(this));
        break;

      case 3: // order item
        view = inflater.inflate(R.layout.layout_cart_item, parent, false);
        OrderItemViewHolder itemViewHolder = new OrderItemViewHolder(view, presenter);
        holder = itemViewHolder;

        // The focus action is given both this adapter and the specific holder whose count field
        // changed focus.
        RxView.focusChanges(itemViewHolder.countView)
            .subscribe(new EmptyCountResetAction(this, itemViewHolder));
        break;

      case 1: // frame header
        view = inflater.inflate(R.layout.layout_frame_header, parent, false);
        holder = new PlaceholderViewHolder(view);
        break;

      case 2: // frame footer
        view = inflater.inflate(R.layout.layout_frame_footer, parent, false);
        holder = new PlaceholderViewHolder(view);
        break;

      case 7: // spacing
        view = inflater.inflate(R.layout.layout_space_item_30, parent, false);
        holder = new PlaceholderViewHolder(view);
        break;

      default:
        view = inflater.inflate(R.layout.layout_normal_item, parent, false);
        holder = new NormalViewHolder(view);
        break;
    }

    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final OrderListItem item = getItem(position);
    switch (getItemViewType(position)) {
      case 0:
        bindHeader((HeaderViewHolder) holder, item);
        break;

      // Case 4 and default share bindNormal, matching onCreateViewHolder's fallback to
      // NormalViewHolder for unknown types.
      case 4:
      default:
        bindNormal((NormalViewHolder) holder, item);
        break;

      case 3:
        OrderItemViewHolder orderItemViewHolder = (OrderItemViewHolder) holder;

        // The holder's count, add and remove actions were given this row view as itemView. Tagging
        // it with the item now bound matters because a recycled holder shows different items over
        // time.
        orderItemViewHolder.itemView.setTag(item);
        bindOrderItem(orderItemViewHolder, item);
        break;

      // Input and placeholder rows take nothing from the item, so binding them does nothing.
      case 5:
      case 6:
      case 1:
      case 2:
      case 7:
        break;
    }
  }

  private void bindNormal(NormalViewHolder holder, OrderListItem item) {
    holder.titleView.setText(item.title);
    holder.subtitleView.setText(item.spec);
    // A selected item hides its divider and any other shows it; both branches set visibility,
    // because a recycled holder keeps the last state.
    if (item.selected) {
      holder.dividerView.setVisibility(View.GONE);
    } else {
      holder.dividerView.setVisibility(View.VISIBLE);
    }
  }

  private void bindHeader(HeaderViewHolder holder, OrderListItem item) {
    holder.titleView.setText(item.title);
  }

  private void bindOrderItem(OrderItemViewHolder holder, OrderListItem listItem) {
    holder.nameView.setText(listItem.title);
    // Only required deal items get an underline and a click that opens their detail. Other items
    // have both cleared, since a recycled holder may still carry them from a required item.
    if (listItem.dealItem instanceof RequiredDealItem) {
      holder.nameView.setBackgroundResource(R.drawable.underline);
      holder.nameView.setOnClickListener(itemClickListener);
      holder.nameView.setTag(listItem.dealItem);
    } else {
      holder.nameView.setBackgroundDrawable(null);
      holder.nameView.setOnClickListener(null);
    }
    holder.descriptionView.setText(listItem.spec);
    // The count comes from the presenter rather than the list item, so it shows the presenter's
    // current quantity for that deal item.
    String count = String.valueOf(presenter.queryCount(listItem.dealItem));
    holder.countView.setText(count);
  }

  private void onItemClick(View view) {
    // Clicks on views whose tag is not a required deal item are ignored.
    Object tag = view.getTag();
    if (tag instanceof RequiredDealItem) {
      RequiredDealItem dealItem = (RequiredDealItem) tag;
      listener.showItemDetail(dealItem);
    }
  }

  static class HeaderViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.title_view) TextView titleView;

    HeaderViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  static class NormalViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.title_view) TextView titleView;
    @Bind(R.id.subtitle_view) TextView subtitleView;
    @Bind(R.id.divider) View dividerView;

    NormalViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  static class OrderItemViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.name_view) TextView nameView;
    @Bind(R.id.description_view) CustomFontTextView descriptionView;
    @Bind(R.id.count_view) EditText countView;
    @Bind(R.id.add_view) ImageButton addView;
    @Bind(R.id.remove_view) ImageButton removeView;
    @Bind(R.id.divider) View dividerView;

    /**
     * These subscriptions are made once per holder, not per bind, so they keep acting on whatever
     * item the holder is later rebound to.
     */
    OrderItemViewHolder(View itemView, PreOrderPresenter presenter) {
      super(itemView);

      ButterKnife.bind(this, itemView);

      // RxTextView.textChanges also emits the current text on subscribe, so CountChangeAction runs
      // once when the holder is built.
      RxTextView.textChanges(countView).subscribe(new CountChangeAction(this, itemView, presenter));
      RxView.clicks(addView)
          .throttleWithTimeout(100L, TimeUnit.MILLISECONDS,
              AndroidSchedulers.mainThread()).subscribe(new AddDealAction(this, itemView, presenter));
      RxView.clicks(removeView)
          .throttleWithTimeout(100L, TimeUnit.MILLISECONDS,
              AndroidSchedulers.mainThread()).subscribe(new RemoveDealAction(this, itemView, presenter));
    }
  }

  static class VerifyCodeViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.verify_code_view) EditText verifyCodeView;
    @Bind(R.id.send_code_button) VerifyCodeButton sendButton;

    VerifyCodeViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  static class InputPhoneViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.phone_number_view) EditText phoneNumberView;

    InputPhoneViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
