/*
 * Content for the hero row: the topic's picture and its cover image.
 */
package com.lorrara.cheers.android.topicdetail;

import android.net.Uri;

class HeroItem extends TopicDetailItemBase {
    Uri heroPicUri;
    Uri heroCoverUri;
}
