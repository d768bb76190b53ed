/*
 * Builds the settings screen from the preferences XML and wires four entries. Changing night mode
 * recreates the host activity and marks the result as changed. The mobile-data entry uses the
 * shared MobileDataListener. "content" opens the content settings screen, and "ads" shows the
 * consent form. Every listener returns true, so changes are saved and clicks count as handled;
 * each lookup is checked non-null, so the XML must define all four keys.
 */
package com.telbevia.idemhore.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import kotlin.jvm.internal.Intrinsics;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.util.ConsentManager;

import java.util.HashMap;

public final class SettingsFragment extends PreferenceFragment {
    private HashMap viewCache;

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.preferences);
        Preference nightModePreference = findPreference("night_mode");
        Intrinsics.checkExpressionValueIsNotNull(nightModePreference, "findPreference(\"night_mode\")");
        nightModePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public final boolean onPreferenceChange(Preference preference, Object newValue) {
                // The recreated activity runs applyNightMode again in its onCreate.
                SettingsFragment.this.getActivity().recreate();
                // Tells the caller, when the user navigates back, that something changed.
                SettingsActivity.Companion.setResultChanged(true);
                return true;
            }
        });
        Preference mobileDataPreference = findPreference("mobile_data_mode");
        Intrinsics.checkExpressionValueIsNotNull(mobileDataPreference, "findPreference(\"mobile_data_mode\")");
        mobileDataPreference.setOnPreferenceChangeListener(MobileDataListener.INSTANCE);
        Preference contentPreference = findPreference("content");
        Intrinsics.checkExpressionValueIsNotNull(contentPreference, "findPreference(\"content\")");
        contentPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public final boolean onPreferenceClick(Preference preference) {
                // The content screen is started on top, leaving this screen in place underneath.
                SettingsFragment.this.startActivity(new Intent(SettingsFragment.this.getContext(), ContentSettingsActivity.class));
                return true;
            }
        });
        Preference adsPreference = findPreference("ads");
        Intrinsics.checkExpressionValueIsNotNull(adsPreference, "findPreference(\"ads\")");
        adsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public final boolean onPreferenceClick(Preference preference) {
                ConsentManager consentManager = ConsentManager.INSTANCE;
                Context context = SettingsFragment.this.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                consentManager.showConsentForm(null, context);
                return true;
            }
        });
    }

    /**
     * The cache is emptied whenever the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
