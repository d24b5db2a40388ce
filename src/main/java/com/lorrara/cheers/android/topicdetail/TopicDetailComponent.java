/*
 * Declares the single injection entry point that fills a TopicDetailActivity's fields.
 */
package com.lorrara.cheers.android.topicdetail;

public interface TopicDetailComponent {
    void inject(TopicDetailActivity activity);
}
