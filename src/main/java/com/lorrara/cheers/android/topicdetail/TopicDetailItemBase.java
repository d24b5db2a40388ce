/*
 * Common supertype that lets TopicDetailItem hold any kind of row content.
 */
package com.lorrara.cheers.android.topicdetail;

abstract class TopicDetailItemBase {
}
