/*
 * Stores lists of strings in the app's default SharedPreferences as Gson JSON under a key the
 * caller gives. saveStringList writes the JSON, and loadStringList turns it back into an
 * ArrayList, using StringListTypeToken to keep the element type.
 */
package com.telbevia.idemhore.forecast;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class PreferenceListStore {

    public final static PreferenceListAccessor factory = new PreferenceListAccessor();

    public final static class PreferenceListAccessor {

        private PreferenceListAccessor() {
        }

        public ArrayList<String> loadStringList(Context context, String key) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(key, "key");
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);


            // A missing key yields null here, and Gson returns null for null input, so callers get
            // null rather than an empty list.
            String json = sharedPreferences.getString(key, null);

            // The subclass keeps ArrayList<String> as a generic type, which a plain class literal
            // would lose to erasure.
            Type type = new StringListTypeToken().getType();
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        }

        public void saveStringList(Context context, ArrayList<String> websitesList,
                                 String key) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(websitesList, "websitesList");
            Intrinsics.checkParameterIsNotNull(key, "key");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Gson gson = new Gson();
            String json = gson.toJson(websitesList);
            editor.putString(key, json);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a load right after sees the new list.
            editor.apply();
        }
    }
}
