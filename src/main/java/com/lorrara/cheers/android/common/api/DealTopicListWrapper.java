/*
 * Carries one page of mixed feed entries as untyped JSONObjects, so deals and topics can share one
 * list until each entry is converted.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the deals feed, kept as raw JSON: the mappers read each entry as a Deal or a
 * DealTopic by its "type". list stays null when the key is absent.
 */
public class DealTopicListWrapper implements Serializable {

    private static final long serialVersionUID = 1253478961740926127L;

    /**
     * Each element keeps all of its keys, including "type", for the later conversion.
     */
    @JSONField(name = "list")
    private List<JSONObject> list;

    public List<JSONObject> getList() {
        return list;
    }

    public void setList(List<JSONObject> list) {
        this.list = list;
    }
}
