/*
 * Describes the Lucanská Small Fatra region as a single Location built entirely from constant text
 * and lists. Callers go through the static Companion field to createRegion. createRegion calls the
 * private createWebcams for the camera set and hands it, with the region's links and name lists,
 * to the Location constructor. Every call builds new lists and a new Location, so results from
 * separate calls are distinct objects.
 */
package com.telbevia.idemhore.locations;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.telbevia.idemhore.location.Cameras;
import com.telbevia.idemhore.location.Location;

public final class LucanskaSmallFatraRegion {
    /**
     * Shared instance created once at class initialisation; it has no fields, so every caller
     * reaches the same stateless factory methods through it.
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
         * The four lists given to Cameras run in parallel: six names, six image addresses, six
         * empty strings and six page addresses, all in one order. A camera is therefore added or
         * removed by editing the same position in each list. For example, Fačkovské sedlo II is
         * fifth among the names, and its image and page addresses are fifth in theirs. The null
         * fourth argument stands where Small Fatra supplies its Image pattern list.
         */
        private final Cameras createWebcams() {
            return new Cameras(CollectionsKt.arrayListOf(new String[]{"Martinské Hole I", "Martinské Hole II", "Martinské Hole III", "Fačkovské sedlo I", "Fačkovské sedlo II", "Fačkovské sedlo III"}), CollectionsKt.arrayListOf(new String[]{"http://80.242.35.37:8084/axis-cgi/jpg/image.cgi", "http://80.242.35.37:8081/axis-cgi/jpg/image.cgi", "http://stream.laviny.sk:8179/?action=snapshot.jpg", "http://www.skiarena-fackovskesedlo.sk/webcam/Video2.jpg", "http://www.skiarena-fackovskesedlo.sk/webcam/salas_TIMING.jpg", "http://www.skiarena-fackovskesedlo.sk/webcam/obratna.jpg"}), CollectionsKt.arrayListOf(new String[]{"", "", "", "", "", ""}), null, CollectionsKt.arrayListOf(new String[]{"http://80.242.35.37:8084/view/viewer_index.shtml", "http://80.242.35.37:8081/view/index.shtml", "http://stream.laviny.sk:8080/", "http://www.skiarena-fackovskesedlo.sk/online-kamery/", "http://www.skiarena-fackovskesedlo.sk/online-kamery/", "http://www.skiarena-fackovskesedlo.sk/online-kamery/"}));
        }

        public final Location createRegion() {
            // The four station names line up with the four numeric ids, and the four forecast
            // places with each of the three per-place link lists, so keep these counts equal when
            // editing. The warnings link is the same one Small Fatra passes, and the -1 given as
            // the second integer recurs as the last argument.
            return new Location("LUCANSKA SMALL FATRA", createWebcams(), "LMF", "https://www.shmu.sk/sk/?page=103&ts=", true, "https://www.shmu.sk/popups/meteo/vystrahy.php?region=MT", "https://www.shmu.sk/sk/?page=66", CollectionsKt.arrayListOf(new String[]{"Martin", "Rajecká Lesná", "Martinské Hole", "Kľačno"}), CollectionsKt.arrayListOf(new String[]{"31445", "32068", "31440", "32478"}), CollectionsKt.arrayListOf(new String[]{"Kľak", "Martinské Hole", "Fačkov", "Martin"}), CollectionsKt.arrayListOf(new String[]{"https://www.yr.no/place/Slovakia/%C5%BDilina/K%C4%BEak~3059516/", "https://www.yr.no/place/Slovakia/%C5%BDilina/Martinsk%C3%A9_Hole/", "https://www.yr.no/place/Slovakia/Nitra/Fa%C4%8Dkov/", "https://www.yr.no/place/Slovakia/%C5%BDilina/Martin/"}), CollectionsKt.arrayListOf(new String[]{"https://www.meteoblue.com/en/weather/forecast/week/k%C4%BEak_slovakia_3059516", "https://www.meteoblue.com/en/weather/forecast/week/martinsk%C3%A9-hole_slovakia_3058774", "https://www.meteoblue.com/en/weather/forecast/week/fa%C4%8Dkov_slovakia_3060257", "https://www.meteoblue.com/en/weather/forecast/week/martin_slovakia_3058780"}), CollectionsKt.arrayListOf(new String[]{"https://darksky.net/forecast/48.5826,18.6438/ca12/en", "https://darksky.net/forecast/49.0855,18.8277/ca12/en", "https://darksky.net/forecast/48.9924,18.5968/ca12/en", "https://darksky.net/forecast/49.0725,18.9292/ca12/en"}), "https://weather.com/weather/today/l/48.98,18.64", 7, -1, CollectionsKt.arrayListOf(new String[]{"Snowland - Valčianska dolina"}), CollectionsKt.arrayListOf(new String[]{"https://www.facebook.com/Snowland-Val%C4%8Dianska-dolina-208539150976/"}), "https://www.meteoblue.com/sk/weather/widget/daily/k%c4%beak_slovakia_3059516?geoloc=fixed&days=6&tempunit=CELSIUS&windunit=KILOMETER_PER_HOUR&precipunit=MILLIMETER&coloured=coloured&pictoicon=0&pictoicon=1&maxtemperature=0&maxtemperature=1&mintemperature=0&mintemperature=1&windspeed=0&windspeed=1&windgust=0&windgust=1&winddirection=0&winddirection=1&uv=0&humidity=0&precipitation=0&precipitation=1&precipitationprobability=0&precipitationprobability=1&spot=0&pressure=0&layout=light", "https://api.sunrise-sunset.org/json?lat=48.98689965&lng=18.765347639623&date=today&formatted=0", -1);
        }
    }
}
