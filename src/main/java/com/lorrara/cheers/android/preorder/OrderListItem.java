/*
 * One pre-order list row; type selects its kind and which of the other fields are set.
 */
package com.lorrara.cheers.android.preorder;

import android.text.SpannableString;

import com.lorrara.cheers.android.common.api.DealItem;

final class OrderListItem {
    String title;
    public int type;
    SpannableString spec;
    DealItem dealItem;
    boolean selected;
}
