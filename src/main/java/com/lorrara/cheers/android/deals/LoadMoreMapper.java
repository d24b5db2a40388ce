/*
 * Converts a load-more response into Deal and DealTopic items, chosen by each JSON entry's type
 * field and built with fastjson, for LoadMoreSubscriber; the mapping matches RefreshMapper's.
 */
package com.lorrara.cheers.android.deals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopic;
import com.lorrara.cheers.android.common.api.DealTopicListWrapper;
import com.lorrara.cheers.android.common.api.MixedItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class LoadMoreMapper implements Func1<DealTopicListWrapper, List<MixedItem>> {
    final DealsPresenterImpl presenter;

    LoadMoreMapper(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<MixedItem> call(DealTopicListWrapper wrapper) {
        List<JSONObject> rawData = wrapper.getList();
        // A missing list yields null, which reaches showMoreContent and leaves the cursor
        // unchanged.
        if (rawData == null) return null;

        // entries of any other type are skipped
        List<MixedItem> list = new ArrayList<>();
        for (JSONObject mixedItemJson : rawData) {
            String type = mixedItemJson.getString("type");

            // Entries typed deal, banner, dealTopic give two items; an entry without a type reads
            // as null and is dropped. The cursor comes from the last kept item, so dropped
            // trailing entries never become it.
            if ("deal".equals(type)) {
                list.add(JSON.toJavaObject(mixedItemJson, Deal.class));
            } else if ("dealTopic".equals(type)) {
                list.add(JSON.toJavaObject(mixedItemJson, DealTopic.class));
            }
        }

        return list;
    }
}
