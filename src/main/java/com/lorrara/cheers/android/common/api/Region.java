/*
 * Holds one region's id, name and creation time as fastjson maps them from the server. It also
 * defines the string constant ALL_REGION.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class Region implements Serializable {
    private static final long serialVersionUID = 1500770920123690358L;
    public static final String ALL_REGION = "ALL";

    /**
     * Kept as the raw long from the JSON, with no unit conversion in this class.
     */
    @JSONField(name = "createTime")
    private long createTime;

    @JSONField(name = "uniqueId")
    private String id;

    @JSONField(name = "name")
    private String name;

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Unlike id, name is printed without quotes.
        return "Region{" +
                "id='" + id + '\'' +
                ", name=" + name +
                ", createTime=" + createTime +
                '}';
    }

}
