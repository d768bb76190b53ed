/*
 * Preference listener that copies the mobile-data setting into MainActivity, but only once the
 * connection check has run; it returns true so the new value is always stored.
 */
package com.telbevia.idemhore.ui.settings;

import android.preference.Preference;

import com.telbevia.idemhore.MainActivity;

final class MobileDataListener implements Preference.OnPreferenceChangeListener {
    public static final MobileDataListener INSTANCE = new MobileDataListener();

    MobileDataListener() {
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (MainActivity.Companion.isConnectionChecked()) {
            MainActivity.Companion companion = MainActivity.Companion;
            String value = newValue.toString();
            boolean allowed = true;
            // Only the exact string "0" disallows mobile data; "1", "2" or any other value allows
            // it.
            if (value.hashCode() == 48 && value.equals("0")) {
                allowed = false;
            }
            companion.setMobileDataAllowed(allowed);
        }
        return true;
    }
}
