/*
 * Hosts the live camera view screen. It sets up the toolbar with a custom title and up arrow,
 * starts the ad consent request for the banner, and opens the hide-ads dialog when its label is
 * tapped.
 */
package com.telbevia.idemhore.ui.cameras;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.telbevia.idemhore.R;
import com.telbevia.idemhore.ui.BaseActivity;
import com.telbevia.idemhore.ui.home.HideAdsDialog;
import com.telbevia.idemhore.util.ConsentManager;

public final class CamerasActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_cameras);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ((TextView) findViewCached(R.id.toolbarTitle)).setText(getString(R.string.live_view_label));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Fetches the same action bar again and clears its title so only the custom toolbarTitle
        // text shows.
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            titleBar.setTitle("");
        }

        // Runs after setContentView, because the ad view must already be in the layout for
        // findViewCached to return it.
        ConsentManager.INSTANCE.requestConsentInfo((AdView) findViewCached(R.id.adView), this, false);
        ((TextView) findViewCached(R.id.hideAds)).setOnClickListener(view ->
                new HideAdsDialog().show(CamerasActivity.this)
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
