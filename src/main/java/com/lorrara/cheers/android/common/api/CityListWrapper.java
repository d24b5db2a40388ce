/*
 * Response data of the city list, parsed by fastjson from the "list" key into City objects.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The cities the app serves. list stays null when the key is absent.
 */
public class CityListWrapper implements Serializable {

    /**
     * Fixed, so serialized copies still read after compatible field changes.
     */
    private static final long serialVersionUID = 3306618262951542837L;

    @JSONField(name = "list")
    private List<City> list;

    public List<City> getList() {
        return list;
    }

    public void setList(List<City> list) {
        this.list = list;
    }
}
