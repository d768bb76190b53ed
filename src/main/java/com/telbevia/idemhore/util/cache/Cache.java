/*
 * Wraps one SharedPreferences file: get returns a stored string inside a CacheEntry, and put and
 * clear write through the editor with apply.
 */
package com.telbevia.idemhore.util.cache;

import android.content.SharedPreferences;

/**
 * A persistent string cache, kept in its own shared preferences file. Callers store their own
 * timestamps under separate keys.
 */
public final class Cache {
    private final SharedPreferences preferences;

    /**
     * Package-private; CacheProvider builds the app's instance.
     */
    Cache(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The entry stored under key, or null when there is none.
     */
    public CacheEntry get(String key) {
        String value = preferences.getString(key, null);
        // An empty string is still returned as an entry; only an absent key gives null.
        return value == null ? null : new CacheEntry(value);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        // Removes every key in the file, including the timestamps that callers stored.
        preferences.edit().clear().apply();
    }

    public static final class CacheEntry {
        private final String string;

        CacheEntry(String string) {
            this.string = string;
        }

        public String getString() {
            return string;
        }
    }
}
