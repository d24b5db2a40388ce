package com.lorrara.cheers.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part, not the app: Robolectric gives no native-library folder, so SoLoader.init (called
 * by Fresco.initialize) would throw. Under this host it does nothing.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * The flags are ignored too.
     */
    @Implementation
    public static void init(Context context, int flags) {
    }
}
