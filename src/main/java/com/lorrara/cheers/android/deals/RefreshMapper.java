/*
 * Converts a refresh response into Deal and DealTopic items, chosen by each JSON entry's type
 * field and built with fastjson. It runs on the thread the request emits on, before observeOn
 * moves delivery to the main thread.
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

class RefreshMapper implements Func1<DealTopicListWrapper, List<MixedItem>> {
    final DealsPresenterImpl presenter;

    RefreshMapper(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<MixedItem> call(DealTopicListWrapper wrapper) {
        List<JSONObject> rawData = wrapper.getList();

        // A missing list gives null, which RefreshSubscriber passes to showContent while leaving
        // lastItemId unchanged.
        if (rawData == null) return null;

        // entries of any other type are skipped
        List<MixedItem> list = new ArrayList<>();
        for (JSONObject mixedItemJson : rawData) {
            String type = mixedItemJson.getString("type");

            // Types deal, other, dealTopic yield a Deal then a DealTopic, in response order; an
            // entry without a type reads as null and is dropped.
            if ("deal".equals(type)) {
                list.add(JSON.toJavaObject(mixedItemJson, Deal.class));
            } else if ("dealTopic".equals(type)) {
                list.add(JSON.toJavaObject(mixedItemJson, DealTopic.class));
            }
        }

        return list;
    }
}
