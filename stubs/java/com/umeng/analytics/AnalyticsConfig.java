// Stand-in for the Umeng analytics SDK's AnalyticsConfig (com.umeng.analytics). Umeng on Maven
// Central is 6.x only, which has no setAppkey/setChannel, so the app's calls are served here.
// Nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

/**
 * Both calls ignore their arguments, whereas in Umeng's SDK they set the app key and the channel
 * that the SDK then uses.
 */
public class AnalyticsConfig {

    public static void setAppkey(Context context, String key) {
    }

    public static void setChannel(String name) {
    }
}
