/*
 * Shows one image with an ad banner: onCreate loads the address from the "URL" extra, starts a
 * consent request for the ad view, and opens a dialog when the hide-ads view is tapped. Views are
 * reached through a map from id to view that is built on first use.
 */
package com.telbevia.idemhore.ui.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.AdView;
import com.telbevia.idemhore.R;
import com.telbevia.idemhore.Resources2;
import com.telbevia.idemhore.ui.BaseActivity;
import com.telbevia.idemhore.ui.home.HideAdsDialog;
import com.telbevia.idemhore.util.ConsentManager;
import com.telbevia.idemhore.util.ImageLoader;

import java.util.HashMap;

public final class ImagePreviewActivity extends BaseActivity {
    public ImagePreviewActivity() {
        super(false);
    }

    private HashMap viewCache;

    @Override
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null lookup counts as a miss, so an id with no view is searched for again on every
        // call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_preview);
        String url = getIntent().getStringExtra("URL");
        getIntent().getStringExtra("TITLE");
        ImageView imageView = (ImageView) findViewCached(Resources2.ViewIds.image);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "image");
        // cacheOnly is false, so the image may be fetched over the network whatever the
        // mobile-data setting is.
        ImageLoader.load(imageView, url, false);
        ConsentManager consentManager = ConsentManager.INSTANCE;
        AdView adView = (AdView) findViewCached(Resources2.ViewIds.adView);
        consentManager.requestConsentInfo(adView, this, false);
        ((TextView) findViewCached(Resources2.ViewIds.hideAds)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                new HideAdsDialog().show((FragmentActivity) ImagePreviewActivity.this);
            }
        });
    }
}
