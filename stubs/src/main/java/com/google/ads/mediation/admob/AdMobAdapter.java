// Stand-in for the Google Mobile Ads SDK's AdMobAdapter (play-services-ads), because that SDK cannot be had
// from any registry here. Only its class is used, as the key of an AdRequest's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
