package com.telbevia.idemhore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.forecast.AvalancheInfoProvider;
import com.telbevia.idemhore.forecast.ForecastParser;
import com.telbevia.idemhore.forecast.ImageLoader;
import com.telbevia.idemhore.forecast.MountainServiceLoader;
import com.telbevia.idemhore.forecast.SunTimesLoader;
import com.telbevia.idemhore.forecast2.Avalanche;
import com.telbevia.idemhore.forecast2.WarningEvent;
import com.telbevia.idemhore.location.Image;
import com.telbevia.idemhore.locations.Locations;
import com.telbevia.idemhore.util.cache.Cache;
import com.telbevia.idemhore.util.cache.CacheProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static com.telbevia.idemhore.WebDataTest.DAY;
import static com.telbevia.idemhore.WebDataTest.TEN_MINUTES;
import static com.telbevia.idemhore.WebDataTest.awayFromEdge;
import static com.telbevia.idemhore.WebDataTest.image;
import static com.telbevia.idemhore.WebDataTest.requests;
import static com.telbevia.idemhore.WebDataTest.res;
import static com.telbevia.idemhore.WebDataTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the data sections rest on: how long cached answers last, failed requests, pages that do not match. */
public class WebDataRulesTest extends AppHarness {
    /**
     * The daily report page for High Tatras: its cache key is this address, and its timestamp key
     * is this address plus "timestamp".
     */
    private static final String REPORT = "https://www.shmu.sk/sk/?lang=sk&page=107&id=&z=dnes";  // High Tatras
    /**
     * Warnings page whose cached value is a Gson list of WarningEvent, stored under this address.
     */
    private static final String WARNINGS = "https://www.shmu.sk/popups/meteo/vystrahy.php?region=PP";
    /**
     * Address prefix of Low Tatras' daily pages; dayStart(n) is appended to it, making one cache
     * entry per day.
     */
    private static final String LOW_TATRAS_DAYS = "https://www.shmu.sk/sk/?page=104&ts=";
    /**
     * The first location's first camera; its address is a page that holds the actual image
     * address.
     */
    private final Image ganovce = Locations.INSTANCE.getLocations().get(0).getCameras().getImages().get(0);
    private TimeZone zone;
    private Cache cache;

    @Before
    public void freshStart() throws Exception {
        // prepare clears Glide, sets where request counting starts and switches to Bratislava's
        // zone; the zone it returns is restored after each test.
        zone = WebDataTest.prepare();
        CacheProvider.init(context);
        cache = CacheProvider.getCache();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void entriesOfTheCurrentPeriodAnswerWithoutARequestAndOlderOnesAreFetchedAgain() throws Exception {
        // Keeps the test clear of a 10-minute boundary, so that entries stamped "now" stay fresh
        // until every assertion has run.
        awayFromEdge(TEN_MINUTES);
        String now = String.valueOf(System.currentTimeMillis());
        cache.put(REPORT, "cached report");
        // The timestamp keys differ per loader: some add "timestamp", some add " timestamp" with a
        // space, and some use their own names with a region index.
        cache.put("mountainservice", "{}");
        cache.put("warningInfo5", "cached warning");
        cache.put(ganovce.getUrl(), "https://www.shmu.sk/data/datawebcam/hdcam10_0600.jpg");
        cache.put("additionalAvalanche", "<div id=\"content\"><h1 class=\"cms_title\">cached title</h1></div>");
        // Region 4's entry is set up to show, at the end, that it is no longer answered once
        // region 5's data has been fetched again.
        cache.put("warningInfo4", "earlier warning");
        String[] stamps = {REPORT + "timestamp", "mountainServiceTimestamp", "warningInfoTimestamp5", "warningInfoTimestamp4",
                ganovce.getUrl() + " timestamp", "additionalAvalancheTimestamp"};
        for (String stamp : stamps) cache.put(stamp, now);
        // No settling here: fresh entries come back before each call returns, in loadAll's order
        // (report, warning, image, avalanche title).
        assertEquals(Arrays.asList("cached report", "cached warning",
                "https://www.shmu.sk/data/datawebcam/hdcam10_0600.jpg", "cached title"), loadAll(false));
        // Together with the answers above, zero requests proves that all four answers came from
        // the cache.
        assertEquals(0, requests(REPORT) + requests("https://nis.hzs.sk/*") + requests(ganovce.getUrl())
                + requests("http://www.laviny.sk/"));

        // Exactly ten minutes back always falls in the previous 10-minute period, so every entry
        // is stale now.
        for (String stamp : stamps) cache.put(stamp, String.valueOf(System.currentTimeMillis() - TEN_MINUTES));
        cache.put("sunrise0", "05:00");
        cache.put("sunset0", "17:00");
        // The sun times' period is a day, so a stamp one day old makes the cached 05:00/17:00
        // stale. The sunrise and sunset shown afterwards are therefore the fetched 07:31/16:24.
        cache.put("sunsetTimestamp0", String.valueOf(System.currentTimeMillis() - DAY));
        TextView sunrise = new TextView(context), sunset = new TextView(context);
        SunTimesLoader.factory.loadSunTimes(sunrise, sunset);
        // Fetched values replace the cached ones: the report text, the HZS warning, the camera
        // image address (hdcam10_1200 instead of 0600) and the avalanche title.
        assertEquals(Arrays.asList("Vysoké Tatry, dnes\n\nOblačno, na hrebeňoch hmla.\nVietor: západný 40 km/h.",
                "<b>Vysoké Tatry:</b><br/> silný vietor, túry len po značených chodníkoch",
                "https://www.shmu.sk/data/datawebcam/hdcam10_1200.jpg", "Lavínová predpoveď na 16.01.2024"), loadAll(true));
        Results otherZone = new Results();  // its warning is from the earlier data, now replaced
        MountainServiceLoader.factory.fetchInfo(MountainServiceLoader.InfoType.WARNINGS, 4, otherZone);
        assertEquals(Collections.singletonList("Veľká Fatra: bez výstrahy"), otherZone.got);
        // The sun times arrive through the main looper, so the test waits until sunset has text.
        WebDataTest.settleUntil(() -> sunset.length() > 0);
        assertEquals("07:31", sunrise.getText().toString());
        assertEquals("16:24", sunset.getText().toString());
    }

    @Test
    public void freshCachedWarningsAreShownWithoutARequestWithTodayAndTomorrowMarked() throws Exception {
        awayFromEdge(TEN_MINUTES);
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy");
        // Both dates follow the Bratislava zone set by prepare, as the warnings section's own date
        // comparison does.
        String today = day.format(new Date()), tomorrow = day.format(new Date(System.currentTimeMillis() + DAY));
        cache.put(WARNINGS, new Gson().toJson(Arrays.asList(new WarningEvent("Hmla", "Hustá hmla v dolinách.",
                "od " + today + " 06:00 do " + tomorrow + " 10:00", "1. stupeň", R.drawable.fog),
                new WarningEvent("Vietor", "Nárazy vetra.", "od " + today + " 03:00 do " + today + " 11:00", "1. stupeň", R.drawable.fog))));
        // A fresh timestamp makes the section use these two events and never ask for the page.
        cache.put(WARNINGS + "timestamp", String.valueOf(System.currentTimeMillis()));

        MainActivity main = startMain().get();
        LinearLayout cards = main.findViewById(R.id.warningsContainer);
        WebDataTest.settleUntil(() -> cards.getChildCount() > 0);
        assertEquals(2, cards.getChildCount());
        View card = cards.getChildAt(0);
        assertEquals("Hmla 1. stupeň", text(card, R.id.warningTypeAndLevel));
        // Each date in the duration that matches today or tomorrow gets " (Today)" or "
        // (Tomorrow)" after it; the times stay as they were.
        assertEquals("od " + today + " (Today) 06:00 do " + tomorrow + " (Tomorrow) 10:00", text(card, R.id.warningDuration));
        assertEquals("od " + today + " (Today) 03:00 do " + today + " (Today) 11:00", text(cards.getChildAt(1), R.id.warningDuration));
        // The drawable stored in the event is the one the card shows.
        assertEquals(R.drawable.fog, res(image(card, R.id.icon)));
        assertEquals(0, requests(WARNINGS));
    }

    @Test
    public void aTomorrowTextEqualToTodaysIsShownAsOneForecastForBothDays() throws Exception {
        awayFromEdge(TEN_MINUTES);
        // The cached day text is the situation, then ForecastParser's separator, then the
        // forecast. Only the part after the separator is shown, as the check below confirms.
        String same = "Situácia" + ForecastParser.Companion.getSeparator() + "Predpoveď počasia\nNízke Tatry: oba dni jasno.";
        for (int day = 0; day < 2; day++) {
            // Both today's and tomorrow's entries hold the same text and a fresh stamp, so neither
            // day is requested.
            cache.put(LOW_TATRAS_DAYS + dayStart(day), same);
            cache.put(LOW_TATRAS_DAYS + dayStart(day) + "timestamp", String.valueOf(System.currentTimeMillis()));
        }
        MainActivity main = startMain().get();
        WebDataTest.select(main, R.id.nav_low_tatras);
        settle(500);
        // Two identical days give one label for both days, and the tomorrow panel is hidden.
        assertEquals("Today, Tomorrow", text(main, R.id.todayForecastLabel));
        assertEquals("Predpoveď počasia\nNízke Tatry: oba dni jasno.", text(main, R.id.todayForecastTextView));
        assertEquals(View.GONE, main.findViewById(R.id.tomorrowParent).getVisibility());
    }

    @Test
    public void failedRequestsSendTheStaleCachedEntryOrAnEmptyTextOrNothing() throws Exception {
        String tomorrow = LOW_TATRAS_DAYS + dayStart(1);
        cache.put(tomorrow, "cached");
        // Tomorrow's entry is stale, and today's has no entry at all, so the two fetchSituation
        // calls below take different branches.
        cache.put(tomorrow + "timestamp", String.valueOf(System.currentTimeMillis() - TEN_MINUTES));
        cache.put(REPORT, "cached report");
        cache.put(REPORT + "timestamp", String.valueOf(System.currentTimeMillis() - TEN_MINUTES));
        Results report = new Results(), situation = new Results(), today = new Results(), events = new Results(),
                warning = new Results(), image = new Results();
        TextView sunrise = new TextView(context), sunset = new TextView(context);
        // "--" is a marker: if it is still there afterwards, the failed sun request never touched
        // the view.
        sunrise.setText("--");
        // The finally block restores the HTTPS proxy port, so a failure here cannot leave later
        // tests offline.
        WebDataTest.offline();
        try {
            ForecastParser.Companion.fetchReport(REPORT, report);
            // true asks for tomorrow's page, the one with a stale entry; false asks for today's,
            // which has none.
            ForecastParser.Companion.fetchSituation(LOW_TATRAS_DAYS, true, situation);
            ForecastParser.Companion.fetchSituation(LOW_TATRAS_DAYS, false, today);
            ForecastParser.Companion.fetchEvents(WARNINGS, events);
            MountainServiceLoader.factory.fetchInfo(MountainServiceLoader.InfoType.WARNINGS, 5, warning);
            ImageLoader.factory.loadImage(ganovce, image);
            SunTimesLoader.factory.loadSunTimes(sunrise, sunset);
            settle(2000);
        } finally {
            WebDataTest.online();
        }
        // Failure results: a stale entry is sent as it is (report, tomorrow), a text loader with
        // no entry sends "", and warning events and the image send nothing. The sun views are left
        // as they were.
        assertEquals(Collections.singletonList("cached report"), report.got);
        assertEquals(Collections.singletonList("cached"), situation.got);
        assertEquals(Collections.singletonList(""), today.got);
        assertEquals(Collections.emptyList(), events.got);
        assertEquals(Collections.singletonList(""), warning.got);
        assertEquals(Collections.emptyList(), image.got);
        assertEquals("--", sunrise.getText().toString());
    }

    @Test
    public void pagesThatDoNotMatchSendAnEmptyTextOnlyWithoutACachedEntryOrNothingAndAreNotCached() throws Exception {
        String paradise = "https://www.shmu.sk/sk/?page=105&ts=";  // Slovak Paradise's pages: nomatch.html
        String lowTatrasEcmwf = "https://www.shmu.sk/sk/?page=1163&nwp_mesto=31460";  // nomatch.html as well
        String tomorrow = paradise + dayStart(1);
        cache.put(tomorrow, "cached");
        // A stale entry for tomorrow shows that a page that does not match neither changes the
        // entry nor sends it.
        cache.put(tomorrow + "timestamp", String.valueOf(System.currentTimeMillis() - TEN_MINUTES));
        Results report = new Results(), today = new Results(), nextDay = new Results(), image = new Results();
        ForecastParser.Companion.fetchReport(lowTatrasEcmwf, report);
        ForecastParser.Companion.fetchSituation(paradise, false, today);
        ForecastParser.Companion.fetchSituation(paradise, true, nextDay);
        // The arguments are the page, the pattern the image tag must match, the text before and
        // after the image path, and the address base that is put in front of the path.
        ImageLoader.factory.loadImageFromUrl(lowTatrasEcmwf, "<img src=\"/data/datanwp.*\" id=\"imageArea\"",
                "<img src=\"/data/datanwp", "\" id=\"imageArea\"", "https://www.shmu.sk/data/datanwp", image);
        settle(2000);

        // Two requests each: the ECMWF page is asked for by both the report and the image loader,
        // and the Paradise prefix once per day.
        assertEquals(2, requests(lowTatrasEcmwf));
        assertEquals(2, requests(paradise + "*"));
        assertEquals(Collections.singletonList(""), report.got);
        assertEquals(Collections.singletonList(""), today.got);
        // With a cached entry, a page that does not match sends nothing; only without one is ""
        // sent, as for today.
        assertEquals(Collections.emptyList(), nextDay.got);
        assertEquals("cached", cache.get(tomorrow).getString());
        assertEquals(Collections.emptyList(), image.got);
        // Nothing is stored for a page that does not match.
        assertNull(cache.get(lowTatrasEcmwf));
        assertNull(cache.get(paradise + dayStart(0)));
    }

    /** What the 10-minute loaders answer for High Tatras (settled until each has answered, if settle): report,
     *  HZS warning, Gánovce's image, laviny.sk title, in this order. */
    private List<Object> loadAll(boolean settle) throws InterruptedException {
        // One collector per loader keeps the four answers apart, so the returned order is fixed
        // whatever order they arrive in.
        Results report = new Results(), warning = new Results(), image = new Results(), avalanche = new Results();
        ForecastParser.Companion.fetchReport(REPORT, report);
        MountainServiceLoader.factory.fetchInfo(MountainServiceLoader.InfoType.WARNINGS, 5, warning);
        ImageLoader.factory.loadImage(ganovce, image);
        AvalancheInfoProvider.Companion.load(avalanche);
        if (settle) {
            // Each loader answers once, so four answers in total means all of them have arrived.
            WebDataTest.settleUntil(() -> report.got.size() + warning.got.size() + image.got.size() + avalanche.got.size() == 4);
        }
        List<Object> all = new ArrayList<>(report.got);
        all.addAll(warning.got);
        all.addAll(image.got);
        all.addAll(avalanche.got);
        return all;
    }

    /** The day start that ForecastParser adds to a daily page's address: the local date at 00:00 GMT, in s. */
    private static String dayStart(int plusDays) {
        // The epoch day of the local (Bratislava) date times 86400. For example, 16.01.2024 is
        // epoch day 19738, giving "1705363200".
        return String.valueOf((LocalDate.now().toEpochDay() + plusDays) * 86400);
    }

    /**
     * Collects every answer a loader sends; an empty list means the loader sent nothing.
     */
    private static final class Results implements Callback {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onResult(Object result) {
            // An Avalanche is replaced by its title, so that all answers compare as plain values.
            got.add(result instanceof Avalanche ? ((Avalanche) result).getTitle() : result);
        }
    }
}
