/*
 * An empty interface that declares no methods or constants.
 */
package com.lorrara.cheers.android.topicdetail;

public interface TopicDetailScope {
}
