package com.lorrara.cheers.android.topicdetail;

import com.lorrara.cheers.android.common.StateView;
import com.lorrara.cheers.android.common.api.Deal;

import java.util.List;

public interface TopicDetailView extends StateView {
    void toast(String message);
    void showDealDetail(Deal deal);
    /**
     * The items arrive on the main thread; couponChanged comes from the presenter's render call.
     */
    void showContent(List<TopicDetailItem> items, boolean couponChanged);
    void setCouponCardEnabled(boolean enabled);
    void gotoLoginIn();
}
