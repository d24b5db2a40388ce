/*
 * Holds the image address of one carousel entry, read from the "picUrl" key; toString prints that
 * address in quotes.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One picture of a deal's carousel.
 */
public class DealPicture implements Serializable {

    /**
     * Kept fixed so Java serialization of a stored DealPicture does not break on a recompile.
     */
    private static final long serialVersionUID = 2907361684713522418L;

    @JSONField(name = "picUrl")
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public String toString() {
        return "DealPicture{" +
               "picUrl='" + picUrl + '\'' +
               '}';
    }
}
