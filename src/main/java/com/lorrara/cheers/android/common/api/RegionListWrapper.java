/*
 * Response data of region/list, with the city's regions parsed from the "list" key.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The regions of one city. list stays null when the key is absent.
 */
public class RegionListWrapper implements Serializable {

    /**
     * Kept constant so serialized wrappers survive recompiles.
     */
    private static final long serialVersionUID = -8771925604410917231L;

    @JSONField(name = "list")
    private List<Region> list;

    public List<Region> getList() {
        return list;
    }

    public void setList(List<Region> list) {
        this.list = list;
    }
}
