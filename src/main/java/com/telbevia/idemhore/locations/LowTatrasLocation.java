/*
 * Builds the Low Tatras region as a Location from fixed camera, station, forecast, hut and widget
 * data. buildRegion calls buildWebcams, which calls buildSnapshotSources, and passes the Cameras
 * on to the Location constructor along with lists that must stay in matching order.
 */
package com.telbevia.idemhore.locations;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import com.telbevia.idemhore.location.Cameras;
import com.telbevia.idemhore.location.Image;
import com.telbevia.idemhore.location.Location;

public final class LowTatrasLocation {

	public static final LowTatrasFactory INSTANCE = new LowTatrasFactory();

	public static final class LowTatrasFactory {

		private LowTatrasFactory() { }

		/**
		 * Returns a single Image entry. Its 7 is the position of Chopok II in the camera lists,
		 * and that camera's snapshot entry is the hdcam60 page given here as the second argument,
		 * not a picture.
		 */
		private final ArrayList<Image> buildSnapshotSources() {
			ArrayList<Image> snapshotSources = new ArrayList<Image>();
			// The fourth and fifth arguments are the text on either side of the .* in the third,
			// and the sixth is the fourth's path prefixed with the host of the second.
			snapshotSources.add(new Image(
				7,
				"https://www.shmu.sk/sk/?page=1&id=webkamery&kamera=hdcam60",
				"<img src=\"/data/datawebcam/hdcam60.*\" id=\"imageArea\"",
				"<img src=\"/data/datawebcam/hdcam60",
				"\" id=\"imageArea\"",
				"https://www.shmu.sk/data/datawebcam/hdcam60"
			));
			return snapshotSources;
		}

		/**
		 * Nine cameras, with nine entries per list in the same order. Only indexes 0 and 3 to 6
		 * have playlist URLs; the others hold empty strings. Indexes 0 and 4 to 6 share the same
		 * link page.
		 */
		private final Cameras buildWebcams() {
			return new Cameras(
				CollectionsKt.arrayListOf("Chopok - východ", "Telgárt - Tresník", "Ďurková", "Lukovná", "Jasná", "Záhradky", "Srdiečko", "Chopok II", "Žiarce - Pavčina Lehota"),
				CollectionsKt.arrayListOf(
					"http://meteo.tmr.sk/customer/1/cams/54_bg.jpg", "http://skitelgart.sk/cams/TresnikNadol000.jpg", "http://stream.laviny.sk:8172/?action=snapshot.jpg",
					"https://www.zivekamery.sk/webcams/LUK-l.jpg", "http://meteo.tmr.sk/customer/1/cams/1_bg.jpg","http://www.zivekamery.sk/webcams/ZAHRAD-l.jpg",
					"http://www.zivekamery.sk/webcams/SRDIE-l.jpg","https://www.shmu.sk/sk/?page=1&id=webkamery&kamera=hdcam60","https://oh.sk/webcams/d/1094.jpg"
				),
				CollectionsKt.arrayListOf(
					"http://stream.profi-net.sk:1935/tmr/STREAM6.stream/playlist.m3u8", "", "",
					"http://stream.profi-net.sk:1935/tmr/STREAM18.stream/playlist.m3u8", "http://stream.profi-net.sk:1935/tmr/STREAM16.stream/playlist.m3u8","http://stream.profi-net.sk:1935/tmr/STREAM43.stream/playlist.m3u8",
					"http://stream.profi-net.sk:1935/tmr/STREAM22.stream/playlist.m3u8", "", ""
				),
				buildSnapshotSources(),
				CollectionsKt.arrayListOf(
					"https://www.jasna.sk/stredisko/info-o-stredisku/webkamery", "https://skitelgart.sk/kamery/", "http://stream.laviny.sk:8080/",
					"http://www.zivekamery.sk/webkamera-live/201-nova-hola-horska-zachranna-sluzba", "https://www.jasna.sk/stredisko/info-o-stredisku/webkamery", "https://www.jasna.sk/stredisko/info-o-stredisku/webkamery",
					"https://www.jasna.sk/stredisko/info-o-stredisku/webkamery","https://www.shmu.sk/sk/?id=&page=2266&kamera=hdcam60","http://ziarce.sk/webkamery/"
				)
			);
		}

		/**
		 * Each call builds a new Location. The final 1 equals this region's index in Locations,
		 * second after High Tatras.
		 */
		public final Location buildRegion() {
			// Three station names pair with ids by position: Donovaly with 31460, Chopok with
			// 31477 and Kráľova Hoľa with 31496. The three forecast places pair with the yr.no,
			// meteoblue and Dark Sky URLs, and the one hut pairs with its Facebook link. The
			// sunrise-sunset request asks for today at 48.9430062,19.5927332.
			return new Location(
				"LOW TATRAS",
				buildWebcams(),
				"NT",
				"https://www.shmu.sk/sk/?page=104&ts=",
				true,
				"https://www.shmu.sk/popups/meteo/vystrahy.php?region=BR",
				"https://www.shmu.sk/sk/?page=66",
				CollectionsKt.arrayListOf("Donovaly", "Chopok", "Kráľova Hoľa"), CollectionsKt.arrayListOf("31460", "31477", "31496"),
				CollectionsKt.arrayListOf("Donovaly", "Ďumbier", "Kráľova Hoľa"),
				CollectionsKt.arrayListOf(
					"https://www.yr.no/place/Slovakia/%C5%BDilina/Donovaly/",
					"https://www.yr.no/place/Slovakia/Other/%C4%8Eumbier/",
					"https://www.yr.no/place/Slovakia/Other/Kralova_hola_TV_Mast/"
				),
				CollectionsKt.arrayListOf(
					"https://www.meteoblue.com/en/weather/forecast/week/donovaly_slovakia_3060378",
					"https://www.meteoblue.com/en/weather/forecast/week/%C4%8Eumbier_slovakia_3060310",
					"https://www.meteoblue.com/en/weather/forecast/week/kr%C3%A1%C4%BEov%C3%A1-ho%C4%BEa_slovakia_724414"
				),
				CollectionsKt.arrayListOf(
					"https://darksky.net/forecast/48.8728,19.2334/ca12/en",
					"https://darksky.net/forecast/48.9364,19.6403/ca12/en",
					"https://darksky.net/forecast/48.8829,20.1391/ca12/en"
				),
				"https://weather.com/weather/today/l/48.95,19.54",
				1,
				1,
				CollectionsKt.arrayListOf("Chata M. R. Štefánika pod Ďumbierom"),
				CollectionsKt.arrayListOf(
					"https://www.facebook.com/chatamrs/"
				),
				"https://www.meteoblue.com/sk/weather/widget/daily/chopok_slovakia_3060717?geoloc=fixed&days=6&tempunit=CELSIUS&windunit=KILOMETER_PER_HOUR&precipunit=MILLIMETER&coloured=coloured&pictoicon=0&pictoicon=1&maxtemperature=0&maxtemperature=1&mintemperature=0&mintemperature=1&windspeed=0&windspeed=1&windgust=0&windgust=1&winddirection=0&winddirection=1&uv=0&humidity=0&precipitation=0&precipitation=1&precipitationprobability=0&precipitationprobability=1&spot=0&pressure=0&layout=light",
				"https://api.sunrise-sunset.org/json?lat=48.9430062&lng=19.5927332&date=today&formatted=0",
				1
			);
		}
	}

}
