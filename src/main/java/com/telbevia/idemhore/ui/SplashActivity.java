/*
 * Applies the saved night-mode preference, then opens the main screen with a fade and finishes, so
 * this activity is not left behind once the main screen opens.
 */
package com.telbevia.idemhore.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.telbevia.idemhore.MainActivity;

public final class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the default night mode is already set when AppCompat
        // creates this activity.
        applySavedNightMode();
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void applySavedNightMode() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is stored as a string, and "-1" is the fallback when nothing has been
        // saved yet, which leads to the first-run branch below that stores "0".
        String nightMode = sharedPreferences.getString("night_mode", "-1");
        if (nightMode == null) {
            return;
        }
        switch (nightMode) {
            case "-1":
                // No saved choice yet: apply mode 0 and store it
                AppCompatDelegate.setDefaultNightMode(0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("night_mode", "0");
                editor.apply();
                break;
            case "0":
                AppCompatDelegate.setDefaultNightMode(0);
                break;
            case "1":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "2":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            // Any other stored value leaves the current default night mode unchanged.
            default:
                break;
        }
    }
}
