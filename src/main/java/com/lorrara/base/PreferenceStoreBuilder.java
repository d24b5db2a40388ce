/*
 * Collects a file name and mode, then creates a PreferenceStore; an unset mode is 0 and an unset
 * name is null.
 */
package com.lorrara.base;

import android.content.Context;

/**
 * <code>SharedPreferences</code> Wrapper
 */
public class PreferenceStoreBuilder {

    private String nameSpace;
    private Context context;
    private PreferenceStore preferences;
    private int mode;

    public PreferenceStoreBuilder(Context context) {
        this.context = context;
    }

    public PreferenceStore build() {
        // Each build makes a new store over the same file; the field keeps only the last one.
        preferences = new PreferenceStore(context, nameSpace, mode);
        return preferences;
    }

    public PreferenceStoreBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PreferenceStoreBuilder setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
        return this;
    }

}
