/*
 * Builds the High Tatras region as a Location from fixed data, including one camera whose snapshot
 * entry is a web page rather than a picture. buildRegion calls buildWebcams, which calls
 * buildSnapshotSources, and hands the resulting Cameras, along with station, forecast, hut and
 * widget data, to the Location constructor. Parallel lists are kept in matching order, so adding
 * or removing a camera or forecast place means editing every list at the same position.
 */
package com.telbevia.idemhore.locations;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import com.telbevia.idemhore.location.Cameras;
import com.telbevia.idemhore.location.Image;
import com.telbevia.idemhore.location.Location;

public final class HighTatrasLocation {

	/**
	 * Shared factory instance that Locations uses when it builds the region list.
	 */
	public static final HighTatrasFactory INSTANCE = new HighTatrasFactory();

	public static final class HighTatrasFactory {

		/**
		 * Private constructor keeps INSTANCE as the only factory.
		 */
		private HighTatrasFactory() { }

		/**
		 * Returns a single Image entry. Its first argument, 12, is the position of Gánovce in the
		 * camera lists, and that camera's snapshot entry is the same page URL given here as the
		 * second argument.
		 */
		private final ArrayList<Image> buildSnapshotSources() {
			ArrayList<Image> snapshotSources = new ArrayList<Image>();
			// The third argument is a pattern with .* between fixed text. The fourth and fifth
			// arguments repeat the text before and after the .*, and the sixth is the path from
			// the fourth prefixed with the host of the second.
			snapshotSources.add(new Image(
				12,
				"https://www.shmu.sk/sk/?page=1&id=webkamery&kamera=hdcam10",
				"<img src=\"/data/datawebcam/hdcam10.*\" id=\"imageArea\"",
				"<img src=\"/data/datawebcam/hdcam10",
				"\" id=\"imageArea\"",
				"https://www.shmu.sk/data/datawebcam/hdcam10"
			));
			return snapshotSources;
		}

		/**
		 * Twenty-three cameras, and every list has 23 entries in the same order. Only indexes 0 to
		 * 7, 10 and 15 have playlist URLs; the rest hold empty strings. For example, index 10
		 * (Kriváň) and index 15 (Štrbské pleso II) each use a snapshot and a playlist taken from
		 * the same stream name.
		 */
		private final Cameras buildWebcams() {
			// The first eight cameras, indexes 0 to 7, share one link page. The six port-numbered
			// snapshots at indexes 16 to 21 also share one link page.
			return new Cameras(
				CollectionsKt.arrayListOf(
					"Lomnický štít I", "Solisko", "Lomnické Sedlo",
					"Štart", "Skalnaté Pleso", "Tatranská Lomnica",
					"Hrebienok", "Štrbské Pleso", "Zakopane",
					"Popradské pleso", "Kriváň", "Štrba",
					"Gánovce", "Mengusovská dolina", "Chata pri Zelenom plese",
					"Štrbské pleso II", "Biele pleso", "Sliezky dom",
					"Solisko II", "Stará poľana", "Zamrznuté pleso",
					"Ľadové pleso", "Ždiar - Strednica"
				),
				CollectionsKt.arrayListOf(
					"http://meteo.tmr.sk/customer/1/cams/9_bg.jpg", "http://meteo.tmr.sk/customer/1/cams/55_bg.jpg", "http://meteo.tmr.sk/customer/1/cams/76_bg.jpg",
					"http://meteo.tmr.sk/customer/1/cams/35_bg.jpg", "http://meteo.tmr.sk/customer/1/cams/65_bg.jpg", "http://meteo.tmr.sk/customer/1/cams/36_bg.jpg",
					"http://meteo.tmr.sk/customer/1/cams/43_bg.jpg", "http://meteo.tmr.sk/customer/1/cams/38_bg.jpg", "https://www.zol.pl/webcam01/duze/zakopane.jpg",
					"https://nobyelsat.sk/kamera/hhpplesostlp.jpeg", "http://www.zivekamery.sk/webcams/PERMON-l.jpg", "http://www.zivekamery.sk/webcams/OBEC_STRBA-l.jpg",
					"https://www.shmu.sk/sk/?page=1&id=webkamery&kamera=hdcam10", "http://oh.sk/webcams/d/2526.jpg", "http://www.ladovemedvede.sk/ZelenePleso/flaska.jpg",
					"https://www.strba.sk/webcams/VYHLAD_JAZERO-s.jpg", "http://stream.laviny.sk:8174/?action=snapshot.jpg", "http://stream.laviny.sk:8173/?action=snapshot.jpg",
					"http://stream.laviny.sk:8161/?action=snapshot.jpg", "http://stream.laviny.sk:8175/?action=snapshot.jpg", "http://stream.laviny.sk:8170/?action=snapshot.jpg",
					"http://stream.laviny.sk:8162/?action=snapshot.jpg", "https://oh.sk/webcams/d/827.jpg"
				),
				CollectionsKt.arrayListOf(
					"http://stream.profi-net.sk:1935/tmr/STREAM23.stream/playlist.m3u8", "http://stream.profi-net.sk:1935/tmr/STREAM31.stream/playlist.m3u8", "http://stream.profi-net.sk:1935/tmr/STREAM44.stream/playlist.m3u8",
					"http://stream.profi-net.sk:1935/tmr/STREAM34.stream/playlist.m3u8", "http://stream.profi-net.sk:1935/tmr/STREAM29.stream/playlist.m3u8", "http://stream.profi-net.sk:1935/tmr/STREAM33.stream/playlist.m3u8",
					"http://stream.profi-net.sk:1935/tmr/STREAM14.stream/playlist.m3u8", "http://stream.profi-net.sk:1935/tmr/STREAM32.stream/playlist.m3u8", "",
					"", "http://stream5.kukaj.sk:1935/live/PERMON.stream/playlist.m3u8", "",
					"", "", "",
					"http://stream.strba.sk:1935/strba/VYHLAD_JAZERO.stream/playlist.m3u8", "", "", "", "", "", "", ""
				),
				buildSnapshotSources(),
				CollectionsKt.arrayListOf(
					"https://www.vt.sk/stredisko/info-o-stredisku/webkamery", "https://www.vt.sk/stredisko/info-o-stredisku/webkamery", "https://www.vt.sk/stredisko/info-o-stredisku/webkamery",
					"https://www.vt.sk/stredisko/info-o-stredisku/webkamery", "https://www.vt.sk/stredisko/info-o-stredisku/webkamery", "https://www.vt.sk/stredisko/info-o-stredisku/webkamery",
					"https://www.vt.sk/stredisko/info-o-stredisku/webkamery", "https://www.vt.sk/stredisko/info-o-stredisku/webkamery", "https://www.zol.pl/webcam/",
					"https://www.popradskepleso.sk/?page_id=1461","http://www.zivekamery.sk/webkamera-live/176-krivan-pohlad-z-hotela-permon" ,"http://www.zivekamery.sk/webkamera-live/162-obec-strba", "https://www.shmu.sk/sk/?id=&page=2266&kamera=hdcam10",
					"https://www.panorama.sk/sk/webkamera/vysne-zabie-pleso-mengusovska-dolina/2526", "https://www.panorama.sk/sk/webkamera/flaska-velka-zmrzla-dolina/2520","http://webcam.strba.sk/?cam=jazero-panorama-tatier",
					 "http://stream.laviny.sk:8080/", "http://stream.laviny.sk:8080/", "http://stream.laviny.sk:8080/", "http://stream.laviny.sk:8080/",
					"http://stream.laviny.sk:8080/", "http://stream.laviny.sk:8080/", "http://www.snowski.sk/webkamery_export.php?kamera_id=46"
				)
			);
		}

		/**
		 * Each call builds a new Location. Unlike the Low Tatras and Great Fatra regions, the
		 * boolean is false here, and the forecast URL ends with z=dnes rather than ts=. The final
		 * 0 equals this region's index in Locations, which is also the index SelectedLocation
		 * starts at.
		 */
		public final Location buildRegion() {
			// Five station names pair with five station ids by position, so Lomnický štít goes
			// with 31499. The four forecast places pair with the four yr.no, meteoblue and Dark
			// Sky URLs, and the three hut names pair with three Facebook links.
			return new Location(
				"HIGH TATRAS",
				buildWebcams(),
				"VT",
				"https://www.shmu.sk/sk/?lang=sk&page=107&id=&z=dnes",
				false,
				"https://www.shmu.sk/popups/meteo/vystrahy.php?region=PP",
				"https://www.shmu.sk/sk/?page=66",
				CollectionsKt.arrayListOf("Lomnický štít", "Štrbské Pleso", "Starý Smokovec", "Skalnaté Pleso","Tatranská Javorina"),
				CollectionsKt.arrayListOf("31499", "31494", "31500", "31501","34034"),
				CollectionsKt.arrayListOf("Štrbské Pleso", "Starý Smokovec", "Rysy","Kriváň"),
				CollectionsKt.arrayListOf(
					"https://www.yr.no/place/Slovakia/Pre%C5%A1ov/%C5%A0trbsk%C3%A9_Pleso/",
					"https://www.yr.no/place/Slovakia/Pre%C5%A1ov/Stary_Smokovec/",
					"https://www.yr.no/place/Slovakia/Pre%C5%A1ov/Rysy/",
					"https://www.yr.no/place/Slovakia/Other/Krywa%C5%84~724393/"
				),
				CollectionsKt.arrayListOf(
					"https://www.meteoblue.com/en/weather/forecast/week/%C5%A0trbsk%C3%A9-pleso_slovakia_723465",
					"https://www.meteoblue.com/en/weather/forecast/week/stary-smokovec_slovakia_723496",
					"https://www.meteoblue.com/en/weather/forecast/week/rysy_poland_759825",
					"https://www.meteoblue.com/en/weather/forecast/week/kriv%C3%A1%C5%88_slovakia_724393"
				),
				CollectionsKt.arrayListOf(
					"https://darksky.net/forecast/49.1199,20.0635/ca12/en",
					"https://darksky.net/forecast/49.1278,20.1889/ca12/en",
					"https://darksky.net/forecast/49.1796,20.088/ca12/en",
					"https://darksky.net/forecast/49.1628,20.0003/ca12/en"
				),
				"https://weather.com/weather/today/l/49.16,20.04",
				5,
				0,
				CollectionsKt.arrayListOf("Zbojnícka chata", "Téryho chata", "Vysoké Tatry"),
				CollectionsKt.arrayListOf(
					"https://www.facebook.com/zbojnicka/",
					"https://www.facebook.com/teryhochata1/",
					"https://www.facebook.com/groups/SkupinaVysokeTatry/"
				),
				"https://www.meteoblue.com/sk/weather/widget/daily/lomnick%c3%bd-%c5%a1t%c3%adt_slovakia_724271?geoloc=fixed&days=6&tempunit=CELSIUS&windunit=KILOMETER_PER_HOUR&precipunit=MILLIMETER&coloured=coloured&pictoicon=0&pictoicon=1&maxtemperature=0&maxtemperature=1&mintemperature=0&mintemperature=1&windspeed=0&windspeed=1&windgust=0&windgust=1&winddirection=0&winddirection=1&uv=0&humidity=0&precipitation=0&precipitation=1&precipitationprobability=0&precipitationprobability=1&spot=0&pressure=0&layout=light",
				"https://api.sunrise-sunset.org/json?lat=49.164415&lng=20.133187&date=today&formatted=0",
				0
			);
		}
	}

}
