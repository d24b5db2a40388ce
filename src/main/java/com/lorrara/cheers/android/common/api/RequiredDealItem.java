/*
 * Extends DealItem with a text content and a dish count. It keeps the content pre-split into
 * lines, so callers get the lines without parsing again.
 */
package com.lorrara.cheers.android.common.api;

import com.alibaba.fastjson.annotation.JSONField;

public class RequiredDealItem extends DealItem {
    private static final long serialVersionUID = -1747997038512279346L;
    private static final String WRAP_LINE_CHAR = "\r\n";

    @JSONField(name = "content")
    private String content;

    @JSONField(name = "distinctDishCount")
    private int dishCount;

    /**
     * Not mapped from JSON; setContent derives it from content. It stays null until setContent
     * runs.
     */
    private String parsedContent[];

    public String getContent() {
        return content;
    }

    public int getDishCount() {
        return dishCount;
    }

    public String[] queryParsedContent() {
        // Returns an empty array in place of null, so callers can loop over the lines without a
        // null check.
        return parsedContent == null ? new String[0] : parsedContent;
    }

    public void setContent(String content) {
        this.content = content;
        // split takes a regex, here matching CR followed by LF, so "a\r\nb" gives [a, b]. Text
        // separated by LF alone stays one element, and trailing empty lines are dropped. The
        // argument must be non-null.
        this.parsedContent = content.split(WRAP_LINE_CHAR);
    }

    public void setDishCount(int dishCount) {
        this.dishCount = dishCount;
    }

    @Override
    public String toString() {
        return "RequiredDealItem{" +
                "content='" + content + '\'' +
                ", dishCount=" + dishCount +
                '}';
    }

}
