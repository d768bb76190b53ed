/*
 * Builds Custom Tabs intents from one builder held for the whole process: getBuilder exposes the
 * builder for configuration and buildClient turns it into an intent, so settings applied once
 * carry into every later build.
 */
package com.telbevia.idemhore.forecast;

import androidx.browser.customtabs.CustomTabsIntent;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserBuilderHolder {
    public final static BrowserBuilderFactory factory = new BrowserBuilderFactory();

    /**
     * Shared by all callers and never replaced, so changes made through getBuilder are seen by
     * every later buildClient call.
     */
    private final static CustomTabsIntent.Builder builder =
            new CustomTabsIntent.Builder();
    
    public final static class BrowserBuilderFactory {

        private BrowserBuilderFactory() {
        }

        public CustomTabsIntent.Builder getBuilder() {
            return builder;
        }
        
        public CustomTabsIntent buildClient() {
            // Each call builds a new intent from the builder's current settings.
            CustomTabsIntent customTabsIntent = getBuilder().build();
            Intrinsics.checkExpressionValueIsNotNull((Object) customTabsIntent, "builder.build()");
            return customTabsIntent;
        }
    }
}
