/*
 * One row of the topic list: its numeric type, optional content, and the coupon on coupon rows.
 */
package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.common.api.TopicCoupon;

final class TopicDetailItem {
    int type;
    TopicDetailItemBase content;
    TopicCoupon coupon;
}
