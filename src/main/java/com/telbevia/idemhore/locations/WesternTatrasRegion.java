/*
 * Describes the Western Tatras region as a single Location built from constant text and lists.
 * createRegion, reached through the static Companion field, gets the camera set from the private
 * createWebcams. It then passes that set with the region's links and name lists to the Location
 * constructor. Every call yields a new Location on newly created lists, so results from separate
 * calls are distinct objects.
 */
package com.telbevia.idemhore.locations;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.telbevia.idemhore.location.Cameras;
import com.telbevia.idemhore.location.Location;

public final class WesternTatrasRegion {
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
         * Nine cameras in parallel lists of equal length and matching order. Only Podbanské,
         * fifth, has a stream playlist; the other slots hold empty strings that keep later cameras
         * at their positions. Image and page addresses often sit on different hosts, so the two
         * entries for a camera must be changed together. No Image patterns are given, hence the
         * null fourth argument.
         */
        private final Cameras createWebcams() {
            return new Cameras(CollectionsKt.arrayListOf(new String[]{"Žiarska chata", "Salatín (zo severu)", "Hrubá kopa", "Pribylina", "Podbanské", "Dolina Chochołowska", "Roháče - Spálená", "Pod Klinom", "Habovka"}), CollectionsKt.arrayListOf(new String[]{"https://oh.sk/webcams/d/1134.jpg", "https://oh.sk/webcams/d/2535.jpg", "http://stream.laviny.sk:8164/?action=snapshot.jpg", "http://www.zivekamery.sk/webcams/PRIB-l.jpg", "http://www.zivekamery.sk/webcams/PERMON_VLEK-l.jpg", "https://www.zol.pl/webcams/topr3.jpg", "https://wtvpict.feratel.com/picture/37/1014.jpeg", "https://oh.sk/webcams/d/2582.jpg", "http://urbar.habovka.sk/habovka_live_cam2.php"}), CollectionsKt.arrayListOf(new String[]{"", "", "", "", "http://stream5.kukaj.sk:1935/live/BOCIANY_PRIB.stream%20/playlist.m3u8", "", "", "", ""}), null, CollectionsKt.arrayListOf(new String[]{"https://www.panorama.sk/sk/webkamera/ziarska-chata/1134", "https://www.panorama.sk/sk/webkamera/salatin/2535", "http://stream.laviny.sk:8080/", "http://www.zivekamery.sk/webkamera-live/193-pribylina", "http://www.zivekamery.sk/webkamera-live/187-podbanske-vlek", "https://www.zol.pl/webcam/", "https://www.holidayinfo.sk/Kamera/RohaceSpalena/46530", "https://www.panorama.sk/sk/webkamera/zapadne-tatry-klin/2582", "http://urbar.habovka.sk/habovka_live_cam2.php"}));
        }

        public final Location createRegion() {
            // Five station names are matched with five ids, and four forecast places with one link
            // each per forecast service. Its warnings link differs from those of the other three
            // regions. Both the name list and the page list that the Fatra regions fill are null
            // here, and 2 is passed both as the second integer and as the last argument.
            return new Location("WESTERN TATRAS", createWebcams(), "ZT", "https://www.shmu.sk/sk/?page=103&ts=", true, "https://www.shmu.sk/popups/meteo/vystrahy.php?region=LM", "https://www.shmu.sk/sk/?page=66", CollectionsKt.arrayListOf(new String[]{"Roháče - Spálená", "Sivý vrch", "Žiarska chata", "Zuberec", "Pribylina"}), CollectionsKt.arrayListOf(new String[]{"31482", "34119", "38161", "32054", "32141"}), CollectionsKt.arrayListOf(new String[]{"Sivý vrch", "Žiarska chata", "Bystrá", "Pribylina"}), CollectionsKt.arrayListOf(new String[]{"https://www.yr.no/place/Slovakia/Other/Siv%C3%BD_Vrch/", "https://www.yr.no/place/Slovakia/Other/%C5%BDiarska_chata/", "https://www.yr.no/place/Slovakia/Other/Bystr%C3%A1/", "https://www.yr.no/place/Slovakia/%C5%BDilina/Pribylina/"}), CollectionsKt.arrayListOf(new String[]{"https://www.meteoblue.com/en/weather/forecast/week/siv%C3%BD-vrch_slovakia_3057636", "https://www.meteoblue.com/en/weather/forecast/week/%C5%BDiarska-chata_slovakia_6639687", "https://www.meteoblue.com/en/weather/forecast/week/bystr%C3%A1_slovakia_3060869", "https://www.meteoblue.com/en/weather/forecast/week/pribylina_slovakia_3058012"}), CollectionsKt.arrayListOf(new String[]{"https://darksky.net/forecast/49.2111,19.6422/ca12/en", "https://darksky.net/forecast/49.1811,19.7195/ca12/en", "https://darksky.net/forecast/49.1886,19.8427/ca12/en", "https://darksky.net/forecast/49.1086,19.7941/ca12/en"}), "https://weather.com/weather/today/l/49.20,19.75", 6, 2, null, null, "https://www.meteoblue.com/sk/weather/widget/daily/siv%c3%bd-vrch_slovakia_3057636?geoloc=fixed&days=6&tempunit=CELSIUS&windunit=KILOMETER_PER_HOUR&precipunit=MILLIMETER&coloured=coloured&pictoicon=0&pictoicon=1&maxtemperature=0&maxtemperature=1&mintemperature=0&mintemperature=1&windspeed=0&windspeed=1&windgust=0&windgust=1&winddirection=0&winddirection=1&uv=0&humidity=0&precipitation=0&precipitation=1&precipitationprobability=0&precipitationprobability=1&spot=0&pressure=0&layout=light", "https://api.sunrise-sunset.org/json?lat=49.0832482&lng=19.6164972&date=today&formatted=0", 2);
        }
    }
}
