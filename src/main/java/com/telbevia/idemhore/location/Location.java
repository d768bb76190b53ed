/*
 * Bundles the configuration for one location: a title, its Cameras, a storage key and six URLs, a
 * flag for a two-day forecast, three integer positions, and eight string lists such as meteogram
 * names with their URLs. The constructor sets every field once, and getters read them. Equality
 * and hashing cover all twenty-one fields, including a deep comparison of the nested Cameras, so
 * two locations built from equal inputs are equal.
 */
package com.telbevia.idemhore.location;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class Location {
    private String title;
    /**
     * Compared and hashed through Cameras.equals and Cameras.hashCode, so a location's equality
     * depends on every camera list and every Image entry.
     */
    private Cameras cameras;

    private String weatherOthersStorageKey, shmuTodayURL, shmuWarningsURL, shmuSatelliteURL, weatherComUrl, webViewWeatherURL, sunsetSunriseURL;

    private boolean hasTwoDaysForecast;

    /**
     * Three integer positions, taken as given with no range check. equals compares them with ==,
     * and hashCode adds each one unchanged after multiplying the running result by 31.
     */
    private int positionInAvalancheAdditional, warningPositionInMountainServiceXML, avalanchePositionInMountainServiceXML;

    private ArrayList<String> meteogramNames, meteogramURLs, weatherOthersNames, weatherOthersURLsYRNO, weatherOthersURLsMeteoblue, weatherOthersURLsDarkSky, socialNetworkNames, socialNetworkLinks;


    /**
     * Takes twenty-one arguments in an order that differs from the field declarations. Several
     * neighbours share a type, such as shmuWarningsURL and shmuSatelliteURL, so swapping two of
     * them compiles without error and only shows up as wrong data. The third int,
     * positionInAvalancheAdditional, comes last, after the two URLs, not beside the other two
     * positions.
     */
    public Location(@NotNull String title, @NotNull Cameras cameras, @NotNull String weatherOthersStorageKey, @NotNull String shmuTodayURL, boolean hasTwoDaysForecast, @NotNull String shmuWarningsURL, @NotNull String shmuSatelliteURL, @NotNull ArrayList<String> meteogramNames, @NotNull ArrayList<String> meteogramURLs, @NotNull ArrayList<String> weatherOthersNames, @NotNull ArrayList<String> weatherOthersURLsYRNO, @NotNull ArrayList<String> weatherOthersURLsMeteoblue, @NotNull ArrayList<String> weatherOthersURLsDarkSky, @NotNull String weatherComUrl, int warningPositionInMountainServiceXML, int avalanchePositionInMountainServiceXML, ArrayList<String> socialNetworkNames, ArrayList<String> socialNetworkLinks, @NotNull String webViewWeatherURL, @NotNull String sunsetSunriseURL, int positionInAvalancheAdditional) {
        this.title = title;
        this.cameras = cameras;
        this.weatherOthersStorageKey = weatherOthersStorageKey;
        this.shmuTodayURL = shmuTodayURL;
        this.hasTwoDaysForecast = hasTwoDaysForecast;
        this.shmuWarningsURL = shmuWarningsURL;
        this.shmuSatelliteURL = shmuSatelliteURL;
        this.meteogramNames = meteogramNames;
        this.meteogramURLs = meteogramURLs;
        this.weatherOthersNames = weatherOthersNames;
        this.weatherOthersURLsYRNO = weatherOthersURLsYRNO;
        this.weatherOthersURLsMeteoblue = weatherOthersURLsMeteoblue;
        this.weatherOthersURLsDarkSky = weatherOthersURLsDarkSky;
        this.weatherComUrl = weatherComUrl;
        this.warningPositionInMountainServiceXML = warningPositionInMountainServiceXML;
        this.avalanchePositionInMountainServiceXML = avalanchePositionInMountainServiceXML;
        this.socialNetworkNames = socialNetworkNames;
        this.socialNetworkLinks = socialNetworkLinks;
        this.webViewWeatherURL = webViewWeatherURL;
        this.sunsetSunriseURL = sunsetSunriseURL;
        this.positionInAvalancheAdditional = positionInAvalancheAdditional;
    }

    /**
     * Returns the stored Cameras itself, so changes made to its lists through this reference alter
     * this location's equality and hash.
     */
    @NotNull
    public Cameras getCameras() {
        return cameras;
    }

    public String getWeatherOthersStorageKey() {
        return weatherOthersStorageKey;
    }

    public String getShmuTodayURL() {
        return shmuTodayURL;
    }

    public boolean getHasTwoDaysForecast() {
        return hasTwoDaysForecast;
    }

    public String getShmuWarningsURL() {
        return shmuWarningsURL;
    }

    /**
     * Checks identity first, then type, then compares fields in constructor order and stops at the
     * first mismatch. Strings, Cameras and lists go through Intrinsics.areEqual, which counts two
     * nulls as equal; the boolean and the three ints use ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Location)) {
            return false;
        }
        Location other = (Location) o;
        return Intrinsics.areEqual(title, other.title)
                && Intrinsics.areEqual(cameras, other.cameras)
                && Intrinsics.areEqual(weatherOthersStorageKey, other.weatherOthersStorageKey)
                && Intrinsics.areEqual(shmuTodayURL, other.shmuTodayURL)
                && hasTwoDaysForecast == other.hasTwoDaysForecast
                && Intrinsics.areEqual(shmuWarningsURL, other.shmuWarningsURL)
                && Intrinsics.areEqual(shmuSatelliteURL, other.shmuSatelliteURL)
                && Intrinsics.areEqual(meteogramNames, other.meteogramNames)
                && Intrinsics.areEqual(meteogramURLs, other.meteogramURLs)
                && Intrinsics.areEqual(weatherOthersNames, other.weatherOthersNames)
                && Intrinsics.areEqual(weatherOthersURLsYRNO, other.weatherOthersURLsYRNO)
                && Intrinsics.areEqual(weatherOthersURLsMeteoblue, other.weatherOthersURLsMeteoblue)
                && Intrinsics.areEqual(weatherOthersURLsDarkSky, other.weatherOthersURLsDarkSky)
                && Intrinsics.areEqual(weatherComUrl, other.weatherComUrl)
                && warningPositionInMountainServiceXML == other.warningPositionInMountainServiceXML
                && avalanchePositionInMountainServiceXML == other.avalanchePositionInMountainServiceXML
                && Intrinsics.areEqual(socialNetworkNames, other.socialNetworkNames)
                && Intrinsics.areEqual(socialNetworkLinks, other.socialNetworkLinks)
                && Intrinsics.areEqual(webViewWeatherURL, other.webViewWeatherURL)
                && Intrinsics.areEqual(sunsetSunriseURL, other.sunsetSunriseURL)
                && positionInAvalancheAdditional == other.positionInAvalancheAdditional;
    }

    /**
     * Returns the live list, so adding to it changes this location's equality and hash.
     */
    @NotNull
    public ArrayList<String> getMeteogramNames() {
        return meteogramNames;
    }

    @NotNull
    public ArrayList<String> getMeteogramURLs() {
        return meteogramURLs;
    }

    @NotNull
    public ArrayList<String> getWeatherOthersNames() {
        return weatherOthersNames;
    }

    /**
     * Folds the fields in the same order as equals with factor 31, adding 0 for a null reference
     * and 1 or 0 for hasTwoDaysForecast. For example, if the running result before the flag is h,
     * the flag step gives h * 31 + 1 when true. equals and hashCode must cover the same fields: a
     * field added to hashCode but not to equals would let equal locations hash differently.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = result * 31 + (cameras != null ? cameras.hashCode() : 0);
        result = result * 31 + (weatherOthersStorageKey != null ? weatherOthersStorageKey.hashCode() : 0);
        result = result * 31 + (shmuTodayURL != null ? shmuTodayURL.hashCode() : 0);
        result = result * 31 + (hasTwoDaysForecast ? 1 : 0);
        result = result * 31 + (shmuWarningsURL != null ? shmuWarningsURL.hashCode() : 0);
        result = result * 31 + (shmuSatelliteURL != null ? shmuSatelliteURL.hashCode() : 0);
        result = result * 31 + (meteogramNames != null ? meteogramNames.hashCode() : 0);
        result = result * 31 + (meteogramURLs != null ? meteogramURLs.hashCode() : 0);
        result = result * 31 + (weatherOthersNames != null ? weatherOthersNames.hashCode() : 0);
        result = result * 31 + (weatherOthersURLsYRNO != null ? weatherOthersURLsYRNO.hashCode() : 0);
        result = result * 31 + (weatherOthersURLsMeteoblue != null ? weatherOthersURLsMeteoblue.hashCode() : 0);
        result = result * 31 + (weatherOthersURLsDarkSky != null ? weatherOthersURLsDarkSky.hashCode() : 0);
        result = result * 31 + (weatherComUrl != null ? weatherComUrl.hashCode() : 0);
        result = result * 31 + warningPositionInMountainServiceXML;
        result = result * 31 + avalanchePositionInMountainServiceXML;
        result = result * 31 + (socialNetworkNames != null ? socialNetworkNames.hashCode() : 0);
        result = result * 31 + (socialNetworkLinks != null ? socialNetworkLinks.hashCode() : 0);
        result = result * 31 + (webViewWeatherURL != null ? webViewWeatherURL.hashCode() : 0);
        result = result * 31 + (sunsetSunriseURL != null ? sunsetSunriseURL.hashCode() : 0);
        result = result * 31 + positionInAvalancheAdditional;
        return result;
    }

    @NotNull
    public ArrayList<String> getWeatherOthersURLsYRNO() {
        return weatherOthersURLsYRNO;
    }

    @NotNull
    public ArrayList<String> getWeatherOthersURLsMeteoblue() {
        return weatherOthersURLsMeteoblue;
    }

    @NotNull
    public ArrayList<String> getWeatherOthersURLsDarkSky() {
        return weatherOthersURLsDarkSky;
    }

    @NotNull
    public String getWeatherComUrl() {
        return weatherComUrl;
    }

    public int getWarningPositionInMountainServiceXML() {
        return warningPositionInMountainServiceXML;
    }

    public int getAvalanchePositionInMountainServiceXML() {
        return avalanchePositionInMountainServiceXML;
    }

    /**
     * May return null, because the constructor accepts null for this list; the same holds for
     * getSocialNetworkLinks.
     */
    public ArrayList<String> getSocialNetworkNames() {
        return socialNetworkNames;
    }

    public ArrayList<String> getSocialNetworkLinks() {
        return socialNetworkLinks;
    }

    @NotNull
    public String getWebViewWeatherURL() {
        return webViewWeatherURL;
    }

    @NotNull
    public String getSunsetSunriseURL() {
        return sunsetSunriseURL;
    }

    public int getPositionInAvalancheAdditional() {
        return positionInAvalancheAdditional;
    }

    /**
     * Prints every field with its name and nests the Cameras toString, which in turn nests each
     * Image. The output grows long for a location with many cameras.
     */
    @Override
    public String toString() {
        return "Location(title=" + title + ", cameras=" + cameras + ", weatherOthersStorageKey=" + weatherOthersStorageKey + ", shmuTodayURL=" + shmuTodayURL + ", hasTwoDaysForecast=" + hasTwoDaysForecast + ", shmuWarningsURL=" + shmuWarningsURL + ", shmuSatelliteURL=" + shmuSatelliteURL + ", meteogramNames=" + meteogramNames + ", meteogramURLs=" + meteogramURLs + ", weatherOthersNames=" + weatherOthersNames + ", weatherOthersURLsYRNO=" + weatherOthersURLsYRNO + ", weatherOthersURLsMeteoblue=" + weatherOthersURLsMeteoblue + ", weatherOthersURLsDarkSky=" + weatherOthersURLsDarkSky + ", weatherComUrl=" + weatherComUrl + ", warningPositionInMountainServiceXML=" + warningPositionInMountainServiceXML + ", avalanchePositionInMountainServiceXML=" + avalanchePositionInMountainServiceXML + ", socialNetworkNames=" + socialNetworkNames + ", socialNetworkLinks=" + socialNetworkLinks + ", webViewWeatherURL=" + webViewWeatherURL + ", sunsetSunriseURL=" + sunsetSunriseURL + ", positionInAvalancheAdditional=" + positionInAvalancheAdditional + ")";
    }

}
