package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.common.api.TopicCoupon;

public interface TopicDetailPresenter {
    /**
     * The couponChanged flag is passed unchanged to the view's showContent.
     */
    void render(TopicCoupon coupon, boolean couponChanged);
    void applyCoupon(String couponCode);
    void showCoupon();
    void loginIn();
    void destroy();
}
