/*
 * Shared id and type of the feed entries Deal and DealTopic; the fields are protected so
 * subclasses can read them directly.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Common base of the entries of the deals feed. type is "deal" for a Deal and "dealTopic" for a
 * DealTopic; the feed mappers pick the subclass from it.
 */
public abstract class MixedItem implements Serializable {

    private static final long serialVersionUID = -2379152209813416573L;

    /**
     * The JSON key is uniqueId, not id; this is also the value sent as lastId for the next page.
     */
    @JSONField(name = "uniqueId")
    protected String id;

    @JSONField(name = "type")
    protected String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
