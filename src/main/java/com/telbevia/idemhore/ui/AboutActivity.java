/*
 * Shows the about screen: a toolbar with a custom title view and an up arrow, a fixed version
 * label, and a hidden long-press on the logo that opens a fixed link in the app's browser client.
 */
package com.telbevia.idemhore.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.forecast.BrowserBuilderHolder;

public final class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ((TextView) findViewCached(R.id.toolbarTitle)).setText(getString(R.string.about));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            // Clears the built-in action bar title so only the custom toolbarTitle text is shown.
            actionBar.setTitle("");
        }
        ((TextView) findViewCached(R.id.version)).setText("v.4.2.8");
        ((ImageView) findViewCached(R.id.logo)).setOnLongClickListener(view -> {
            BrowserBuilderHolder.factory.buildClient().launchUrl(
                    AboutActivity.this,
                    Uri.parse("https://www.youtube.com/watch?v=sI5ytE-NwgY")
            );
            // Returning true marks the long click as consumed.
            return true;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as back, and the item is still passed to super afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
