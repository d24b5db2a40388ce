/*
 * A plain holder whose package-visible fields start null until the caller fills them; it adds no
 * logic to TopicDetailItemBase.
 */
package com.lorrara.cheers.android.topicdetail;

import android.net.Uri;

import com.lorrara.cheers.android.common.api.Deal;

/**
 * Display fields for one deal row, plus the Deal they came from.
 */
class DealCardItem extends TopicDetailItemBase {
    Uri coverUri;
    String name;
    String vendorAddress;
    String priceText;
    Deal deal;
}
