/*
 * Checks PreferenceStore as built by PreferenceStoreBuilder on top of Android SharedPreferences.
 * Values saved through one store read back through a new store with the same namespace, the
 * namespace is the name of the SharedPreferences file, and missing keys read as type defaults.
 */
package com.lorrara.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void savedValuesReadBackFromTheNamedFile() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = new PreferenceStoreBuilder(context).setNameSpace("session").build();
        store.save("phone", "13800000000");
        store.save("count", 3);
        store.save("expires", 99L);
        store.save("signedIn", true);
        store.save("tags", Collections.singleton("vip"));

        // A fresh store for the same namespace reads what the first one saved, so the values live
        // in the shared file and not in the store object.
        PreferenceStore again = new PreferenceStoreBuilder(context).setNameSpace("session").build();
        assertEquals("13800000000", again.getString("phone"));
        assertEquals(3, again.getInt("count"));
        assertEquals(99L, again.getLong("expires"));
        assertTrue(again.getBoolean("signedIn"));
        assertEquals(Collections.singleton("vip"), again.getStringSet("tags"));
        // Reading the raw SharedPreferences file called session in private mode finds the same
        // value, so the namespace is the file name.
        assertEquals("13800000000", context.getSharedPreferences("session", Context.MODE_PRIVATE).getString("phone", null));
    }

    @Test
    public void missingKeysReadAsDefaultsAndOtherFilesAreApart() {
        Context context = RuntimeEnvironment.getApplication();
        new PreferenceStoreBuilder(context).setNameSpace("a").build().save("k", "v");
        PreferenceStore other = new PreferenceStoreBuilder(context).setNameSpace("b").build();
        // Namespace b never saw key k, so each getter returns its default: empty string, false, 0
        // and an empty set.
        assertEquals("", other.getString("k"));
        assertFalse(other.getBoolean("k"));
        assertEquals(0, other.getInt("k"));
        assertTrue(other.getStringSet("k").isEmpty());
    }
}
