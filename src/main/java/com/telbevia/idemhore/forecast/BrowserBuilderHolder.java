package com.telbevia.idemhore.forecast;

import c.f.b.j;

/**
 * Holds one builder for the whole process. Every caller of the factory gets this same instance, so
 * settings one caller applies carry over to later builds.
 */
public final class BrowserBuilderHolder {
    public final static BrowserBuilderFactory factory = new BrowserBuilderFactory();

    private final static androidx.browser.a.b_2.a_2 builder =
            new androidx.browser.a.b_2.a_2();
    
    public final static class BrowserBuilderFactory {

        private BrowserBuilderFactory() {
        }

        public androidx.browser.a.b_2.a_2 getBuilder() {
            return builder;
        }
        
        /**
         * Builds from the shared builder, so the result reflects whatever settings earlier callers
         * left on it.
         */
        public androidx.browser.a.b_2 buildClient() {
            androidx.browser.a.b_2 customTabsClient = getBuilder().a();
            j.a((Object) customTabsClient, "builder.build()");
            return customTabsClient;
        }
    }
}
