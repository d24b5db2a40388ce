/*
 * Carries a city's name and uniqueId as fastjson reads them from JSON, alongside three string
 * constants that callers can use as storage keys for the current city.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class City implements Serializable {

    public static final String PREFERENCE_KEY = "current_city";
    public static final String KEY_UNIQUE_ID = "city_uniqueid";
    public static final String KEY_NAME = "city_name";

    private static final long serialVersionUID = 6900021470749242503L;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "uniqueId")
    private String uniqueId;

    public String getName() {
        return name;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Prints uniqueId before name; a null field shows as the text null inside the quotes, e.g.
     * City{uniqueId='null', name='x'}.
     */
    @Override
    public String toString() {
        return "City{" +
               "uniqueId='" + uniqueId + '\'' +
               ", name='" + name + '\'' + "}";
    }
}
