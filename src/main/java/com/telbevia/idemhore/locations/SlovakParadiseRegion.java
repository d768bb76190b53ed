/*
 * Describes the Slovak Paradise region as a single Location built from constant text and lists.
 * createRegion, reached through the static Companion field, takes the camera set from the private
 * createWebcams. It then passes that set with the region's links and name lists to the Location
 * constructor. Each call returns a new Location on newly created lists.
 */
package com.telbevia.idemhore.locations;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.telbevia.idemhore.location.Cameras;
import com.telbevia.idemhore.location.Location;

public final class SlovakParadiseRegion {
    /**
     * Shared instance created once at class initialisation; it has no fields, so every caller gets
     * the same stateless behaviour through it.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        // The marker parameter is ignored; it only delegates to the private constructor.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Seven cameras, with names, image addresses, stream addresses and page addresses kept in
         * the same order and length. Only Mlynky, sixth in the list, has a stream entry, an .m3u8
         * playlist, and every other camera leaves that slot empty. Inserting a camera therefore
         * means adding an empty string at the matching position so later cameras stay aligned. No
         * Image patterns are passed, hence the null fourth argument.
         */
        private final Cameras createWebcams() {
            return new Cameras(CollectionsKt.arrayListOf(new String[]{"Mraznica - Hnilčík", "Vernár - Studničky", "Spišská Nová Ves", "Porač", "Levoča", "Mlynky", "Závadka"}), CollectionsKt.arrayListOf(new String[]{"http://rupkki.sk/webcam3/image.jpg", "https://vernar.klasterstudio.sk/serveImage.php", "http://rupkki.sk/webcam2/image.jpg", "http://95.170.246.30:2227/oneshotimage?/image.jpg", "http://pocasielevoca.sk/data/snimek.jpg", "https://oh.sk/webcams/d/1244.jpg", "http://fotoflek.it7.sk/img/zavadka-snv.jpg"}), CollectionsKt.arrayListOf(new String[]{"", "", "", "", "", "http://95.105.252.180:1935/commercial/SKIMLYNKY.stream/playlist.m3u8", ""}), null, CollectionsKt.arrayListOf(new String[]{"http://www.scm.sk/", "https://vernar-studnicky.com/webkamera/", "http://www.slovenskyraj.sk/webkamery/", "http://poracpark.sk/", "http://pocasielevoca.sk/", "http://www.skimlynky.eu/online-kamera/vrch-vleku", "https://www.panorama.sk/sk/webkamera/zavadka-pohlad-na-vysoke-tatry/2254"}));
        }

        public final Location createRegion() {
            // Unlike the other three regions, it pairs five station names with five ids but lists
            // only four forecast places, each with one link per forecast service. Its weather page
            // also differs from theirs. It passes null for both the name list and the page list
            // that Lucanská Small Fatra and Small Fatra fill, and gives -1 both as the second
            // integer and as the last argument.
            return new Location("SLOVAK PARADISE", createWebcams(), "SP", "https://www.shmu.sk/sk/?page=105&ts=", true, "https://www.shmu.sk/popups/meteo/vystrahy.php?region=SN", "https://www.shmu.sk/sk/?page=66", CollectionsKt.arrayListOf(new String[]{"Spišská Nová Ves", "Slovenský raj", "Dobšiná", "Stratená", "Hrabušice"}), CollectionsKt.arrayListOf(new String[]{"31509", "31505", "31504", "38174", "32125"}), CollectionsKt.arrayListOf(new String[]{"Dedinky", "Spišská Nová Ves", "Slovenský raj", "Dobšiná"}), CollectionsKt.arrayListOf(new String[]{"https://www.yr.no/place/Slovakia/Other/Dedinky/", "https://www.yr.no/place/Slovakia/Other/Spisska_Nova_Ves_Substation/", "https://www.yr.no/place/Slovakia/Ko%C5%A1ice/Slovensk%C3%BD_Raj/", "https://www.yr.no/place/Slovakia/Other/Dobsinsk%C3%A1%C4%BEadov%C3%A1_Jasky%C5%88a/"}), CollectionsKt.arrayListOf(new String[]{"https://www.meteoblue.com/sk/po%C4%8Dasie/predpove%C4%8F/t%C3%BD%C5%BEde%C5%88/dedinky_slovensk%C3%A1-republika_724909", "https://www.meteoblue.com/sk/po%C4%8Dasie/predpove%C4%8F/t%C3%BD%C5%BEde%C5%88/spi%C5%A1sk%C3%A1-nov%C3%A1-ves_slovensk%C3%A1-republika_723526", "https://www.meteoblue.com/sk/po%C4%8Dasie/predpove%C4%8F/t%C3%BD%C5%BEde%C5%88/slovensk%C3%BD-raj_slovensk%C3%A1-republika_723572", "https://www.meteoblue.com/sk/po%C4%8Dasie/predpove%C4%8F/t%C3%BD%C5%BEde%C5%88/dob%C5%A1in%C3%A1_slovensk%C3%A1-republika_724893"}), CollectionsKt.arrayListOf(new String[]{"https://darksky.net/forecast/48.8622,20.3818/ca12/en", "https://darksky.net/forecast/48.9435,20.563/ca12/en", "https://darksky.net/forecast/48.8914,20.3425/ca12/en", "https://darksky.net/forecast/48.8211,20.3649/ca12/en"}), "https://weather.com/weather/today/l/48.89,20.34", 2, -1, null, null, "https://www.meteoblue.com/sk/weather/widget/daily/dedinky_slovakia_724909?geoloc=fixed&days=6&tempunit=CELSIUS&windunit=KILOMETER_PER_HOUR&precipunit=MILLIMETER&coloured=coloured&pictoicon=0&pictoicon=1&maxtemperature=0&maxtemperature=1&mintemperature=0&mintemperature=1&windspeed=0&windspeed=1&windgust=0&windgust=1&winddirection=0&winddirection=1&uv=0&humidity=0&precipitation=0&precipitation=1&precipitationprobability=0&precipitationprobability=1&spot=0&pressure=0&layout=light", "https://api.sunrise-sunset.org/json?lat=48.86222335&lng=20.3818001878182&date=today&formatted=0", -1);
        }
    }
}
