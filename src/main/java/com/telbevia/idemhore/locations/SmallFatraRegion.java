/*
 * Describes the Small Fatra region as a single Location, the one region here whose camera set
 * carries Image patterns. createRegion, reached through the static Companion field, calls
 * createWebcams. createWebcams in turn calls createPanoramaPatterns and reads the current hour key
 * from DateHelper while building two image addresses. Because this happens on every createRegion
 * call, each Location holds addresses built from the key read when it was created. A Location kept
 * for later use keeps those addresses rather than picking up a newer key.
 */
package com.telbevia.idemhore.locations;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.telbevia.idemhore.location.Image;
import com.telbevia.idemhore.location.Cameras;
import com.telbevia.idemhore.location.Location;
import com.telbevia.idemhore.util.DateHelper;

import java.util.ArrayList;

public final class SmallFatraRegion {
    /**
     * Shared instance created once at class initialisation; it has no fields, so all callers reach
     * the same factory methods through it.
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
         * Nine cameras, with all lists in the same order and of equal length. The Chleb and Chata
         * Vrátna entries, second and sixth, insert the hour key between a shared prefix and fixed
         * endings, 00_chleb.jpg and 00_chata.jpg. Their image addresses therefore change whenever
         * the key does, while their page addresses stay fixed. The stream list is all empty
         * strings, and the fourth argument is the pattern list rather than the null the other
         * regions pass.
         */
        private final Cameras createWebcams() {
            return new Cameras(CollectionsKt.arrayListOf(new String[]{"Zázrivá I", "Chleb", "Chata na Grúni I", "Chata na Grúni II", "Zázrivá II", "Chata Vrátna", "Snilovské sedlo", "Žobrák", "Terchová"}), CollectionsKt.arrayListOf(new String[]{"http://cam.hotelhavrania.sk/view.php?preview=0&cam=1/view.jpg", "http://vratna_cam.goodrequest.com/" + DateHelper.formatter.currentHourKey() + "00_chleb.jpg", "http://www.chatanagruni.sk/webkamera/webkamera.jpg", "http://www.chatanagruni.sk/webkamera/webkamera2.jpg", "http://cam.hotelhavrania.sk/view.php?preview=0&cam=2/view.jpg", "http://vratna_cam.goodrequest.com/" + DateHelper.formatter.currentHourKey() + "00_chata.jpg", "http://stream.laviny.sk:8168/?action=snapshot.jpg", "http://stream.laviny.sk:8167/?action=snapshot.jpg", "http://panorama.terchova.sk"}), CollectionsKt.arrayListOf(new String[]{"", "", "", "", "", "", "", "", ""}), createPanoramaPatterns(), CollectionsKt.arrayListOf(new String[]{"https://www.hotelhavrania.sk/sk/hotel/webcam", "http://www.vratna.sk/sk/live-kamery", "http://www.chatanagruni.sk/#cam1", "http://www.chatanagruni.sk/#cam2-1", "https://www.hotelhavrania.sk/sk/hotel/webcam", "http://www.vratna.sk/sk/live-kamery", "http://stream.laviny.sk:8080/", "http://stream.laviny.sk:8080/", "http://panorama.terchova.sk"}));
        }

        /**
         * Returns a one-entry list. The 8 matches the zero-based position of Terchová, the ninth
         * camera, whose image and page addresses are both the page named in the second argument.
         * The third argument is the fourth argument, then .*, then the fifth; as a regular
         * expression, the escaped question mark matches a literal one. The last argument is the
         * same page with a trailing slash added.
         */
        private final ArrayList<Image> createPanoramaPatterns() {
            ArrayList<Image> arrayList = new ArrayList<>();
            arrayList.add(new Image(8, "http://panorama.terchova.sk", "crop.php\\?i=cover/.*\" style=\"margin", "crop.php\\?i=cover/", "\" style=\"margin", "http://panorama.terchova.sk/"));
            return arrayList;
        }

        /**
         * Four station names pair with four ids, and four forecast places each get one link per
         * forecast service. It shares the weather page and warnings link with Lucanská Small Fatra
         * and lists two names with two pages in matching order. It passes 3 both as the second
         * integer and as the last argument.
         */
        public final Location createRegion() {
            return new Location("SMALL FATRA", createWebcams(), "MF", "https://www.shmu.sk/sk/?page=103&ts=", true, "https://www.shmu.sk/popups/meteo/vystrahy.php?region=MT", "https://www.shmu.sk/sk/?page=66", CollectionsKt.arrayListOf(new String[]{"Vrátna - Chleb", "Vrútky", "Zázrivá", "Šútovo"}), CollectionsKt.arrayListOf(new String[]{"31450", "31965", "32224", "38081"}), CollectionsKt.arrayListOf(new String[]{"Veľký Kriváň", "Terchová", "Vrútky", "Veľký Rozsutec"}), CollectionsKt.arrayListOf(new String[]{"https://www.yr.no/place/Slovakia/%C5%BDilina/Ve%C4%BEk%C3%BD_Kriv%C3%A1%C5%88/", "https://www.yr.no/place/Slovakia/%C5%BDilina/Terchov%C3%A1/", "https://www.yr.no/place/Slovakia/%C5%BDilina/Vr%C3%BAtky/", "https://www.yr.no/place/Slovakia/%C5%BDilina/Ve%C4%BEk%C3%BD_Rozsutec/"}), CollectionsKt.arrayListOf(new String[]{"https://www.meteoblue.com/en/weather/forecast/week/ve%C4%BEk%C3%BD-kriv%C3%A1%C5%88_slovakia_3056826", "https://www.meteoblue.com/en/weather/forecast/week/terchov%C3%A1_slovakia_3057212", "https://www.meteoblue.com/en/weather/forecast/week/vr%C3%BAtky_slovakia_3056683", "https://www.meteoblue.com/en/weather/forecast/week/ve%C4%BEk%C3%BD-rozsutec_slovakia_3056810"}), CollectionsKt.arrayListOf(new String[]{"https://darksky.net/forecast/49.1875,19.0309/ca12/en", "https://darksky.net/forecast/49.2501,19.0595/ca12/en", "https://darksky.net/forecast/49.1089,18.9251/ca12/en", "https://darksky.net/forecast/49.2315,19.0986/ca12/en"}), "https://weather.com/weather/today/l/49.19,19.01", 0, 3, CollectionsKt.arrayListOf(new String[]{"Chata pod Chlebom", "Chata pod Suchým"}), CollectionsKt.arrayListOf(new String[]{"https://www.facebook.com/groups/54401923850/", "https://www.facebook.com/groups/339681972767715/"}), "https://www.meteoblue.com/sk/weather/widget/daily/ve%c4%bek%c3%bd-kriv%c3%a1%c5%88_slovakia_3056826?geoloc=fixed&days=6&tempunit=CELSIUS&windunit=KILOMETER_PER_HOUR&precipunit=MILLIMETER&coloured=coloured&pictoicon=0&pictoicon=1&maxtemperature=0&maxtemperature=1&mintemperature=0&mintemperature=1&windspeed=0&windspeed=1&windgust=0&windgust=1&winddirection=0&winddirection=1&uv=0&humidity=0&precipitation=0&precipitation=1&precipitationprobability=0&precipitationprobability=1&spot=0&pressure=0&layout=light", "https://api.sunrise-sunset.org/json?lat=49.2501031&lng=19.059477140748&date=today&formatted=0", 3);
        }
    }
}
