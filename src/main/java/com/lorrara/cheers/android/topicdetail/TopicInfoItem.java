/*
 * Content for the title row: the topic's title and description text.
 */
package com.lorrara.cheers.android.topicdetail;

class TopicInfoItem extends TopicDetailItemBase {
    String title;
    String description;
}
