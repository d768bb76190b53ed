/*
 * A synchronized static holder: init builds the Cache and getCache returns it.
 */
package com.telbevia.idemhore.util.cache;

import android.content.Context;

/**
 * Holds the app's one string cache, kept in the "cache" preferences file. getCache is null until
 * MainActivity has called init.
 */
public final class CacheProvider {
    private static Cache cache;

    private CacheProvider() {
    }

    public static synchronized void init(Context context) {
        // The application context keeps no activity alive; calling init again replaces the
        // instance.
        cache = new Cache(context.getApplicationContext().getSharedPreferences("cache", Context.MODE_PRIVATE));
    }

    public static synchronized Cache getCache() {
        return cache;
    }
}
