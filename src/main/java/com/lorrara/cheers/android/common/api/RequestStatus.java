/*
 * Holds the single int status of a verify-code request.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Result of sending a verify code. status 1 means the code was sent; any other value is a failure.
 */
public class RequestStatus implements Serializable {

    private static final long serialVersionUID = -7047542390381472251L;

    /**
     * A primitive int, so a missing "status" key leaves 0, which counts as failure.
     */
    @JSONField(name = "status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
