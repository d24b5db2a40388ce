// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics). Served alongside
// AnalyticsConfig, which Umeng 6.x on Maven Central lacks. Every call does nothing: no analytics
// are recorded or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
