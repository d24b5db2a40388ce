/*
 * Screen contract extending StateView: it receives the item list to show, toast text, a deal
 * detail request and action bar visibility.
 */
package com.lorrara.cheers.android.orderdetail;

import java.util.List;

import com.lorrara.cheers.android.common.StateView;

public interface OrderDetailView extends StateView {
    void showOrderDetail(List<OrderDetailItem> items);
    void toastMessage(String message);
    void gotoDealDetail();
    void setActionBarVisibility(boolean visibility);
}
