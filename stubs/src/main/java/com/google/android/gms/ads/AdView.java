// Stand-in for the Google Mobile Ads SDK's AdView (play-services-ads), because that SDK cannot be had
// from any registry here. A plain view that shows nothing and only remembers the last request it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdRequest lastAdRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Loads nothing: no ad network is reachable
    public void loadAd(AdRequest adRequest) {
        // Unlike the SDK, this never throws IllegalStateException when the ad size or unit ID is
        // unset.
        lastAdRequest = adRequest;
    }

    // Not in the real SDK: the request last passed to loadAd, or null
    public AdRequest getLastAdRequest() {
        return lastAdRequest;
    }
}
