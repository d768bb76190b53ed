/*
 * The region index and the layout flag go straight into the default shared preferences, while the
 * section tag list goes through PreferenceListStore. setLayoutChanged is the only writer of the
 * tag list, so the tags are saved each time the flag is set.
 */
package com.telbevia.idemhore.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.telbevia.idemhore.MainActivity;
import com.telbevia.idemhore.forecast.PreferenceListStore;

import java.util.ArrayList;

/**
 * Saved choices of MainActivity in the default shared preferences: the selected region, the
 * section tags in their order, and whether the section layout changed since MainActivity last
 * built it.
 */
public final class PreferencesHelper {
    /**
     * The readers and writers below share these keys; renaming one makes values saved earlier
     * unreachable.
     */
    private static final String FRAGMENT_TAGS_KEY = "fragment_tags";
    private static final String LOCATION_KEY = "selected_location";
    private static final String LAYOUT_CHANGED_KEY = "layout_changed";

    private PreferencesHelper() {
    }

    /**
     * The section tags last saved by setLayoutChanged, or null when none were saved yet.
     */
    public static ArrayList<String> loadFragmentTags(Context context) {
        return PreferenceListStore.factory.loadStringList(context, FRAGMENT_TAGS_KEY);
    }

    public static void saveLocation(int location, Context context) {
        // apply writes to disk in the background, but the new value can be read from the
        // preferences at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(LOCATION_KEY, location).apply();
    }

    /**
     * The saved region index, 0 (the first region) when none was saved.
     */
    public static int loadLocation(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(LOCATION_KEY, 0);
    }

    public static boolean isLayoutChanged(Context context) {
        // false when the flag was never saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(LAYOUT_CHANGED_KEY, false);
    }

    /**
     * Stores the flag together with MainActivity's current section tags, which the content
     * settings edit in place, so loadFragmentTags returns them after a restart.
     */
    public static void setLayoutChanged(boolean changed, Context context) {
        // The tags are written on every call, also when changed is false, and always before the
        // flag.
        PreferenceListStore.factory.saveStringList(context, MainActivity.Companion.getFragmentTags(), FRAGMENT_TAGS_KEY);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(LAYOUT_CHANGED_KEY, changed).apply();
    }
}
