/*
 * Content for a section header row, holding only its display text.
 */
package com.lorrara.cheers.android.topicdetail;

class SectionHeaderItem extends TopicDetailItemBase {
    String text;
}
