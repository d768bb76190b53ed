// Stand-in for the Google consent SDK (com.google.android.ads.consent:consent-library), because that
// library cannot be had from any registry here. The form has no UI: load() reports it loaded, show()
// reports it opened and then closed with the stored consent status.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {

    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public void load() {
        if (listener != null) listener.onConsentFormLoaded();
    }

    public void show() {
        if (listener == null) return;
        listener.onConsentFormOpened();
        // userPrefersAdFree is always false here, as no ad-free option can be picked; the SDK
        // passes true when the user chose that option.
        listener.onConsentFormClosed(ConsentInformation.getInstance(context).getConsentStatus(), false);
    }

    public static class Builder {

        private final Context context;
        private ConsentFormListener listener;

        // The privacy policy URL would be linked from the form; this form shows nothing
        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        // The options only shape the real form's buttons; a form without UI has none
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
