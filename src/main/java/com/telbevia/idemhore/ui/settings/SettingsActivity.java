/*
 * Hosts the settings preference fragment under a toolbar and applies the stored night mode before
 * setting the layout. A static flag, set by the fragment through the companion, records that a
 * setting changed. Back navigation, from the system or from the toolbar's image buttons, returns
 * it to the caller as the "changed" extra of an OK result and then clears it.
 */
package com.telbevia.idemhore.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.Resources2;
import com.telbevia.idemhore.ui.BaseActivity;

import java.util.HashMap;

public final class SettingsActivity extends BaseActivity {
    /**
     * Being static, the flag survives the activity recreation that a night-mode change triggers.
     */
    private static boolean resultChanged;
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;

    public SettingsActivity() {
        super(false);
    }

    public static final void setResultChanged(boolean changed) {
        resultChanged = changed;
    }

    /**
     * Maps "0" to follow time of day, "1" to always night and "2" to never night. An unset value
     * reads as "0"; null or any other string returns early, leaving the current default mode in
     * place.
     */
    private final void applyNightMode() {
        int nightMode;
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("night_mode", "0");
        if (string != null) {
            // 48, 49 and 50 are the hash codes of the one-character strings "0", "1" and "2";
            // equals confirms the match.
            switch (string.hashCode()) {
                case 48:
                    if (string.equals("0")) {
                        nightMode = AppCompatDelegate.MODE_NIGHT_AUTO_TIME;
                        break;
                    } else {
                        return;
                    }
                case 49:
                    if (string.equals("1")) {
                        nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                        break;
                    } else {
                        return;
                    }
                case 50:
                    if (string.equals("2")) {
                        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                        break;
                    } else {
                        return;
                    }
                default:
                    return;
            }
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }

    @Override
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The flag is cleared after it is reported, so the next visit starts
     * unchanged.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // RESULT_OK is returned even when nothing changed, so the caller has to read the "changed"
        // extra.
        intent.putExtra("changed", resultChanged);
        setResult(RESULT_OK, intent);
        resultChanged = false;
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyNightMode();
        setContentView(R.layout.a_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            // An empty title keeps the toolbar from showing text.
            titleBar.setTitle("");
        }
        Toolbar toolbar = (Toolbar) findViewCached(Resources2.ViewIds.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        // The loop runs up to childCount inclusive. getChildAt returns null at that index, which
        // fails the instanceof test. Children of type AppCompatImageButton act as back, so the result intent still
        // gets set.
        int childCount = toolbar.getChildCount();
        if (childCount >= 0) {
            int index = 0;
            while (true) {
                // The toolbar is fetched through the view cache on each pass, so only the first
                // pass looks it up.
                View childAt = ((Toolbar) findViewCached(Resources2.ViewIds.toolbar)).getChildAt(index);
                if (childAt instanceof AppCompatImageButton) {
                    childAt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            SettingsActivity.this.onBackPressed();
                        }
                    });
                }
                if (index == childCount) {
                    break;
                }
                index++;
            }
        }
        getFragmentManager().beginTransaction().replace(R.id.pref_content, new SettingsFragment()).commit();
    }

    /**
     * Lets the fragment set the static result flag.
     */
    public static final class Companion {
        private Companion() {
        }

        public final void setResultChanged(boolean changed) {
            SettingsActivity.setResultChanged(changed);
        }

        /**
         * The marker argument is ignored; it only selects this constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
