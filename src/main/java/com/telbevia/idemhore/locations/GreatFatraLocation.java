/*
 * Builds the Great Fatra region as a Location from fixed camera, weather-station, forecast, hut
 * and widget data. Callers go through the shared INSTANCE factory: buildRegion gets the Cameras
 * from buildWebcams and passes it, with the rest, into a new Location. Lists passed side by side
 * are written in matching order, so entry i of one belongs with entry i of the others.
 */
package com.telbevia.idemhore.locations;

import kotlin.collections.CollectionsKt;

import com.telbevia.idemhore.location.Cameras;
import com.telbevia.idemhore.location.Location;

public final class GreatFatraLocation {

	/**
	 * Shared factory that Locations calls when it builds its region list.
	 */
	public static final GreatFatraFactory INSTANCE = new GreatFatraFactory();

	public static final class GreatFatraFactory {

		/**
		 * Private, so INSTANCE stays the only factory.
		 */
		private GreatFatraFactory() { }

		/**
		 * Six cameras, with each list in the same order. The third list holds playlist (.m3u8)
		 * URLs only for the three Malinô Brdo cameras and empty strings for the first three. The
		 * fourth argument is null here, where the Tatras regions pass Image sources for cameras
		 * whose snapshot entry is a web page.
		 */
		private final Cameras buildWebcams() {
			return new Cameras(
				CollectionsKt.arrayListOf("Krížna", "Koniariky", "Choč - Poľana", "Malinô Brdo",
					"Malinô Brdo - Hrabovo dojazd", "Malinô Brdo - Panoráma"
				),
				CollectionsKt.arrayListOf("https://oh.sk/webcams/d/2552.jpg", "http://stream.laviny.sk:8178/?action=snapshot.jpg","http://stream.laviny.sk:8176/?action=snapshot.jpg", "http://www.zivekamery.sk/webcams/MALINO1-l.jpg", "http://www.zivekamery.sk/webcams/MALINO4-l.jpg", "http://www.zivekamery.sk/webcams/MALINO2-l.jpg"
				),
				CollectionsKt.arrayListOf("","","", "https://stream.profi-net.sk/mb/MALINO1.stream/playlist.m3u8" , "https://stream.profi-net.sk/mb/MALINO4.stream/playlist.m3u8", "https://stream.profi-net.sk/mb/MALINO2.stream/playlist.m3u8"
				),
				null,
				CollectionsKt.arrayListOf("https://www.panorama.sk/sk/webkamera/krizna-velka-fatra/2552", "http://stream.laviny.sk:8080/", "http://stream.laviny.sk:8080/", "http://www.zivekamery.sk/webkamera/172-malino-brdo-1209-m-n-m" , "http://www.zivekamery.sk/webkamera/173-malino-brdo-hrabovo-dojazd", "http://www.zivekamery.sk/webkamera-live/171-malino-brdo-panorama")
			);
		}

		/**
		 * Each call builds a new Location. The final 4 equals the index at which Locations adds
		 * this region, after High Tatras, Low Tatras, Western Tatras and Small Fatra.
		 */
		public final Location buildRegion() {
			// Station names and station ids are paired by position, so Ploská goes with 31166 and
			// so on. The four forecast places pair the same way with the yr.no, meteoblue and Dark
			// Sky URLs. The sunrise-sunset coordinates 48.9713063,19.1677513 round to the first
			// Dark Sky point, 48.9713,19.1678, which is Rakytov.
			return new Location(
				"GREAT FATRA",
				buildWebcams(),
				"VF",
				"https://www.shmu.sk/sk/?page=103&ts=",
				true,
				"https://www.shmu.sk/popups/meteo/vystrahy.php?region=RK",
				"https://www.shmu.sk/sk/?page=66",
				CollectionsKt.arrayListOf("Ploská", "Turčianske Teplice", "Borišov", "Ľuboch\u0148a", "Jasenská Dolina"), CollectionsKt.arrayListOf("31166", "34026","31165", "32515", "31449"),
				CollectionsKt.arrayListOf("Rakytov", "Ľuboch\u0148a","Ostredok","Blatnica"),
				CollectionsKt.arrayListOf(
					"https://www.yr.no/place/Slovakia/Other/Rakytov/",
					"https://www.yr.no/place/Slovakia/%C5%BDilina/%C4%BDuboch%C5%88a/",
					"https://www.yr.no/place/Slovakia/%C5%BDilina/Ostredok/","https://www.yr.no/place/Slovakia/%C5%BDilina/Blatnica/"),
				CollectionsKt.arrayListOf(
					"https://www.meteoblue.com/en/weather/forecast/week/rakytov_slovakia_3057894",
					"https://www.meteoblue.com/en/weather/forecast/week/%C4%BDuboch%C5%88a_slovakia_3058997","https://www.meteoblue.com/en/weather/forecast/week/ostredok_slovakia_3058334","https://www.meteoblue.com/en/weather/forecast/week/blatnica_slovakia_3061058"
				),
				    CollectionsKt.arrayListOf(
					"https://darksky.net/forecast/48.9713,19.1678/ca12/en",
					"https://darksky.net/forecast/49.119,19.1666/ca12/en","https://darksky.net/forecast/48.9782,19.5846/ca12/en","https://darksky.net/forecast/48.9997,18.8831/ca12/en"
				),
				"https://weather.com/weather/today/l/49.00,19.13",
				4,
				4,
				CollectionsKt.arrayListOf("Chata pod Borišovom"),
				CollectionsKt.arrayListOf("https://www.facebook.com/groups/72657206083/"),
				"https://www.meteoblue.com/sk/weather/widget/daily/rakytov_slovakia_3057894?geoloc=fixed&days=6&tempunit=CELSIUS&windunit=KILOMETER_PER_HOUR&precipunit=MILLIMETER&coloured=coloured&pictoicon=0&pictoicon=1&maxtemperature=0&maxtemperature=1&mintemperature=0&mintemperature=1&windspeed=0&windspeed=1&windgust=0&windgust=1&winddirection=0&winddirection=1&uv=0&humidity=0&precipitation=0&precipitation=1&precipitationprobability=0&precipitationprobability=1&spot=0&pressure=0&layout=light",
				"https://api.sunrise-sunset.org/json?lat=48.9713063&lng=19.1677513&date=today&formatted=0",
				4
			);
		}

	}

}
