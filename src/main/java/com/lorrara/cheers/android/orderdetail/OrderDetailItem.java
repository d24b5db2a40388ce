/*
 * Plain data holder for one row of the order detail list. viewType holds one of the TYPE constants
 * and picks the layout, and each holder reads only the fields its type uses.
 */
package com.lorrara.cheers.android.orderdetail;

import android.text.SpannableString;

import com.lorrara.cheers.android.common.api.Reservation;

final class OrderDetailItem {
    int viewType;
    String title;
    SpannableString subtitle;
    String imageUrl;
    boolean strikeThrough;
    boolean hideDivider;
    boolean flagged;

    Reservation reservation;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FRAME_HEADER = 1;
    public static final int TYPE_FRAME_FOOTER = 2;
    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_NOTICE = 4;
    public static final int TYPE_SECTION = 5;
    public static final int TYPE_REFUND = 6;
    public static final int TYPE_SPACE_20 = 7;
    public static final int TYPE_REDEEM = 8;
}
