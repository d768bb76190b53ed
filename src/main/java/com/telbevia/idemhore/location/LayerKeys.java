/*
 * Defines twelve string keys, each starting with f_. Every key can be read two ways: a static
 * getter on LayerKeys, or a getter of the same name on the Companion instance that forwards to it.
 * Both routes read the same static field, so they always return the same string.
 */
package com.telbevia.idemhore.location;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LayerKeys {
    /**
     * This single instance is created in the static block and carries no state of its own.
     */
    public static final Companion Companion;

    /**
     * These fields are public (Kotlin callers read them as LayerKeys.xKey) and not final, but only
     * the static block assigns them. Each getter therefore returns the same value for the life of
     * the class.
     */
    public static String camStripKey, shmuWeatherKey, otherWeatherKey, warningsKey, webviewWeatherKey, meteogramsKey, radarKey, lightningKey, cloudinessKey, mountainServiceKey, avalancheKey, communityKey;

    static {
        // Runs once at class initialization, before code outside the class can call any getter.
        // The Companion is created first, then the twelve keys.
        Companion = new Companion(null);
        // Every value is distinct, so no two getters return equal strings. Editing a value here
        // changes what every caller of that getter receives.
        camStripKey = "f_cam_strip";
        shmuWeatherKey = "f_weather_shmu";
        otherWeatherKey = "f_weather_other";
        warningsKey = "f_warnings";
        webviewWeatherKey = "f_weather_webview";
        meteogramsKey = "f_meteograms";
        radarKey = "f_radar";
        lightningKey = "f_lightning";
        cloudinessKey = "f_cloudiness";
        mountainServiceKey = "f_mountain_service";
        avalancheKey = "f_avalanche";
        communityKey = "f_community";
    }

    /**
     * Its getters add no logic: each one calls the matching static getter, so a key changed in the
     * static block reaches both access paths at once.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The public constructor ignores the marker and delegates to the private one. Within this
         * class, only the static block calls it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getCamStripKey() {
            return LayerKeys.getCamStripKey();
        }

        public final String getShmuWeatherKey() {
            return LayerKeys.getShmuWeatherKey();
        }

        public final String getOtherWeatherKey() {
            return LayerKeys.getOtherWeatherKey();
        }

        public final String getWarningsKey() {
            return LayerKeys.getWarningsKey();
        }

        public final String getWebviewWeatherKey() {
            return LayerKeys.getWebviewWeatherKey();
        }

        public final String getMeteogramsKey() {
            return LayerKeys.getMeteogramsKey();
        }

        public final String getRadarKey() {
            return LayerKeys.getRadarKey();
        }

        public final String getLightningKey() {
            return LayerKeys.getLightningKey();
        }

        public final String getCloudinessKey() {
            return LayerKeys.getCloudinessKey();
        }

        public final String getMountainServiceKey() {
            return LayerKeys.getMountainServiceKey();
        }

        public final String getAvalancheKey() {
            return LayerKeys.getAvalancheKey();
        }

        public final String getCommunityKey() {
            return LayerKeys.getCommunityKey();
        }
    }


    /**
     * The static getters return the field's current value, and every Companion getter forwards to
     * them.
     */
    public static String getCamStripKey() {
        return camStripKey;
    }

    public static String getShmuWeatherKey() {
        return shmuWeatherKey;
    }

    public static String getOtherWeatherKey() {
        return otherWeatherKey;
    }

    public static String getWarningsKey() {
        return warningsKey;
    }

    public static String getWebviewWeatherKey() {
        return webviewWeatherKey;
    }

    public static String getMeteogramsKey() {
        return meteogramsKey;
    }

    public static String getRadarKey() {
        return radarKey;
    }

    public static String getLightningKey() {
        return lightningKey;
    }

    public static String getCloudinessKey() {
        return cloudinessKey;
    }

    public static String getMountainServiceKey() {
        return mountainServiceKey;
    }

    public static String getAvalancheKey() {
        return avalancheKey;
    }

    public static String getCommunityKey() {
        return communityKey;
    }

}
