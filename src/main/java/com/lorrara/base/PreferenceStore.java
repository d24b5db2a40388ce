/*
 * Wraps one SharedPreferences file with typed getters and savers. Getters fall back to fixed
 * defaults when a key is missing: false, 0, an empty string or a new empty set. Each save puts one
 * value on a single editor shared by all saves and applies it at once through the compat helper.
 */
package com.lorrara.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import java.util.HashSet;
import java.util.Set;

public final class PreferenceStore {

    private SharedPreferencesCompat.EditorCompat editorCompat;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * Do NOT instantiate directly, use {@link PreferenceStoreBuilder}
     */
    @SuppressLint("CommitPrefEdits")
    PreferenceStore(Context context, String nameSpace, int mode) {
        prefs = context.getSharedPreferences(nameSpace, mode);
        editorCompat = SharedPreferencesCompat.EditorCompat.getInstance();
        // Created once and reused, so every save goes through this same editor.
        editor = prefs.edit();
    }

    public void apply(SharedPreferences.Editor editor) {
        editorCompat.apply(editor);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0f);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public Set<String> getStringSet(String key) {
        // A fresh empty set is made on each call, so callers never share the default.
        return prefs.getStringSet(key, new HashSet<String>());
    }

    public void save(String key, float value) {
        apply(editor.putFloat(key, value));
    }

    public void save(String key, int value) {
        apply(editor.putInt(key, value));
    }

    public void save(String key, long value) {
        apply(editor.putLong(key, value));
    }

    public void save(String key, String value) {
        apply(editor.putString(key, value));
    }

    public void save(String key, Set<String> values) {
        apply(editor.putStringSet(key, values));
    }

    public void save(String key, boolean value) {
        apply(editor.putBoolean(key, value));
    }

}
