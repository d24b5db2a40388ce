/*
 * Data model of one highlight entry, read from the "picUrl", "title" and "content" keys; a missing
 * key leaves its field null.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One highlight of a deal: a picture with a title and a text.
 */
public class HighlightItem implements Serializable {

    /**
     * Fixed so that a serialized item keeps deserializing when the class is recompiled.
     */
    private static final long serialVersionUID = -6185203393519408617L;

    @JSONField(name = "picUrl")
    private String picUrl;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "content")
    private String content;

    public String getContent() {
        return content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Quotes every field; a null field prints as picUrl='null' and so on.
        return "HighlightItem{" +
               "picUrl='" + picUrl + '\'' +
               ", title='" + title + '\'' +
               ", content='" + content + '\'' +
               '}';
    }
}
