// Stand-in for the Google consent SDK (com.google.android.ads.consent:consent-library), because that
// library cannot be had from any registry here.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
