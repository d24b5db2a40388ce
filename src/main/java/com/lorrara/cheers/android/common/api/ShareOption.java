/*
 * Share text of a deal or topic, read from the "title", "text" and "url" keys.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * What a deal or topic shares: AppInfo.share sends title as the subject and text followed by url
 * as the body.
 */
public class ShareOption implements Serializable {

    private static final long serialVersionUID = -421683316598157624L;

    @JSONField(name = "title")
    private String title;

    /**
     * AppInfo.share joins text and url with one space, so text "Try this" and url "u" share as
     * "Try this u"; a null in either prints as "null".
     */
    @JSONField(name = "text")
    private String text;

    @JSONField(name = "url")
    private String url;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Lists all three fields, each quoted.
        return "ShareOption{" +
               "title='" + title + '\'' +
               ", text='" + text + '\'' +
               ", url='" + url + '\'' +
               '}';
    }
}
