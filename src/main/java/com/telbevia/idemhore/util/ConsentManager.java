/*
 * Decides through the consent SDK whether an AdMob banner may load personalized ads.
 * requestConsentInfo fetches the current status and then either loads the ad with the matching
 * setting or, for an unknown status when allowed, shows the consent form. The form's close
 * callback then loads the ad. The single static consentForm is shared between showConsentForm and
 * its load callback, so it must be built and stored before loading starts.
 */
package com.telbevia.idemhore.util;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telbevia.idemhore.R;

import java.net.MalformedURLException;
import java.net.URL;

public final class ConsentManager {
    public final static ConsentManager INSTANCE = new ConsentManager();

    private static ConsentForm consentForm;

    private ConsentManager() {}

    /**
     * Nothing is loaded when the update fails, when the status is null or an unlisted value, or
     * when the form is shown instead; otherwise exactly one loadAd call follows.
     */
    public final void requestConsentInfo(final AdView adView, final Context context, final boolean showFormIfUnknown) {
        final String[] publisherIds = {"pub-0000000000000000"};
        ConsentInformation.getInstance(context).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                boolean personalizedAds;
                ConsentInformation consentInformation = ConsentInformation.getInstance(context);
                // When isRequestLocationInEeaOrUnknown() is false, the status is ignored and personalized ads load.
                boolean consentRequired = consentInformation.isRequestLocationInEeaOrUnknown();
                if (consentRequired) {
                    if (consentStatus == null) return ;
                    switch (consentStatus) {
                        case NON_PERSONALIZED:
                            personalizedAds = false;
                            break;
                        case PERSONALIZED:
                            personalizedAds = true;
                            break;
                        // UNKNOWN without the form counts as non-personalized.
                        case UNKNOWN:
                            if (showFormIfUnknown) {
                                ConsentManager.INSTANCE.showConsentForm(adView, context);
                                return ;
                            } else personalizedAds = false;
                            break;
                        default:
                            return ;
                    }
                } else personalizedAds = true;
                ConsentManager.INSTANCE.loadAd(adView, personalizedAds);
            }
            // A failed update leaves the ad view without an ad.
            @Override public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

    public final void loadAd(AdView adView, boolean personalizedAds) {
        AdRequest adRequest;
        if (personalizedAds) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            // The npa extra set to 1 asks AdMob to serve only non-personalized ads for this
            // request.
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        // The request is built even when adView is null; it is then not sent.
        if (adView != null) adView.loadAd(adRequest);
    }

    public final void showConsentForm(AdView adView, Context context) {
        // If the string is not a valid URL, the exception is swallowed and the builder receives
        // null.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(context.getString(R.string.privacy_policy_url));
        } catch (MalformedURLException e) {
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);
        ConsentForm.Builder builderNew = builder.withListener(new ConsentFormListener() {
            @Override public void onConsentFormLoaded() {
                // Consent form loaded successfully.
                // Reads the static field, so it must be assigned before consentForm.load() starts
                // loading below.
                ConsentManager.consentForm.show();
            }

            @Override public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Consent form was closed.
                ConsentManager.INSTANCE.loadAd(adView, consentStatus == ConsentStatus.PERSONALIZED);
            }

            // A form error leaves the ad unloaded.
            @Override public void onConsentFormError(String errorDescription) {
                // Consent form error.
            }
            @Override public void onConsentFormOpened() {
            }
        });
        // Assigned before load() so the load callback finds this form. A later call replaces it.
        consentForm = builderNew.withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
        // Loading finishes asynchronously, and onConsentFormLoaded then shows the form.
        consentForm.load();
    }
}
