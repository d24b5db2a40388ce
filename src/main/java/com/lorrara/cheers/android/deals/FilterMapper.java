/*
 * Converts a filter response into items for FilterSubscriber, turning every JSON entry into a Deal
 * with fastjson regardless of its type field. It runs on the thread the request emits on, before
 * observeOn moves delivery to the main thread.
 */
package com.lorrara.cheers.android.deals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorrara.cheers.android.common.api.Deal;
import com.lorrara.cheers.android.common.api.DealTopicListWrapper;
import com.lorrara.cheers.android.common.api.MixedItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

class FilterMapper implements Func1<DealTopicListWrapper, List<MixedItem>> {
    final DealsPresenterImpl presenter;

    FilterMapper(DealsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<MixedItem> call(DealTopicListWrapper wrapper) {
        List<JSONObject> rawData = wrapper.getList();
        // A missing list becomes a null result, which FilterSubscriber passes on to
        // showFilteredContent.
        if (rawData == null) return null;

        // filtered results are all read as deals
        List<MixedItem> list = new ArrayList<>();
        for (JSONObject mixedItemJson : rawData) {
            list.add(JSON.toJavaObject(mixedItemJson, Deal.class));
        }
        return list;
    }
}
