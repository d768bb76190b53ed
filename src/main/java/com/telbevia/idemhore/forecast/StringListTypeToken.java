/*
 * Gson type token for ArrayList<String>, used by PreferenceListStore to read lists back.
 */
package com.telbevia.idemhore.forecast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}
