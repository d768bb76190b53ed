package com.telbevia.idemhore;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.slider.Slider;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.ui.cameras.CamerasActivity;
import com.telbevia.idemhore.util.cache.CacheProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data sections as MainActivity shows them, on the web stand-in's files in src/test/web. */
public class WebDataTest extends AppHarness {
    /**
     * Both in milliseconds: the 10-minute cache period and the one-day period.
     */
    static final long TEN_MINUTES = 600000, DAY = 86400000;
    /**
     * '*' matches the rest of the query, so every sun request made at this latitude is counted.
     */
    private static final String SUN = "https://api.sunrise-sunset.org/json?lat=49.164415&*";
    private static int logStart;
    /**
     * The https.proxyPort value in force before offline, kept so online can put it back.
     */
    private static String onlinePort;
    private TimeZone zone;

    @Before
    public void freshStart() throws Exception {
        zone = prepare();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void sunTimesShowLocalTimesAndASecondStartTheSameDayAsksNoMore() throws Exception {
        // A day-long period: both starts must fall on the same day for the second one to be
        // answered from the cache.
        awayFromEdge(DAY);
        MainActivity main = startMain().get();
        settleUntil(() -> !text(main, R.id.sunsetTime).isEmpty());
        assertEquals("07:31", text(main, R.id.sunriseTime));  // 06:31 UTC
        assertEquals("16:24", text(main, R.id.sunsetTime));
        int asked = requests(SUN);
        assertTrue(asked > 0);

        MainActivity again = startMain().get();
        assertEquals("07:31", text(again, R.id.sunriseTime));
        assertEquals("16:24", text(again, R.id.sunsetTime));
        // An unchanged count shows that the second start read the sun times from the cache.
        assertEquals(asked, requests(SUN));
    }

    @Test
    public void cameraTilesShowTheirImagesAndTheImageFoundInAPage() throws Exception {
        MainActivity main = startMain().get();
        RecyclerView strip = main.findViewById(R.id.mHomeCamerasRecyclerView);
        // Waits until the first tile's image is loaded; camera 9's address is a plain image, so it
        // is fetched directly.
        settleUntil(() -> image(strip.getChildAt(0), R.id.cameraImageView) != null);
        assertTrue(requests("http://meteo.tmr.sk/customer/1/cams/9_bg.jpg") > 0);
        assertNotNull(image(strip.getChildAt(0), R.id.cameraImageView));

        strip.scrollToPosition(12);  // Gánovce: its address is a page
        settleUntil(() -> strip.findViewHolderForAdapterPosition(12) != null
                && image(strip.findViewHolderForAdapterPosition(12).itemView, R.id.cameraImageView) != null);
        String found = "https://www.shmu.sk/data/datawebcam/hdcam10_1200.jpg";
        // Once the page has been read, the image address found in it replaces the page address in
        // the thumbs list.
        assertEquals(found, SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraThumbsList().get(12));
        assertTrue(requests(found) > 0);
        assertNotNull(image(strip.findViewHolderForAdapterPosition(12).itemView, R.id.cameraImageView));
    }

    @Test
    public void aRowReboundBeforeItsImageAddressIsFoundShowsNoImageOfItsEarlierCamera() throws Exception {
        String page = "https://www.shmu.sk/sk/?page=1&id=webkamery&kamera=hdcam10", found = "https://www.shmu.sk/data/datawebcam/hdcam10_1200.jpg";
        MainActivity main = startMain().get();
        for (int screen = 0; screen < 2; screen++) {  // the strip's tiles, then the cameras list's rows
            // The list entry and the cache are reset on each pass, because the first pass leaves
            // the found address in both.
            SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraThumbsList().set(12, page);
            CacheProvider.getCache().clear();
            RecyclerView list = screen == 0 ? main.findViewById(R.id.mHomeCamerasRecyclerView)
                    : Robolectric.buildActivity(CamerasActivity.class).setup().get().findViewById(R.id.mCamerasRecyclerView);
            // The cast only lets this test call createViewHolder and bindViewHolder directly, as
            // the list itself would when it recycles a row.
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            row.itemView.layout(0, 0, 400, 300);  // sized, as on screen, so that Glide loads into it
            adapter.bindViewHolder(row, 12);  // Gánovce: its address is a page
            // Rebinding the row to camera 0 before the page for 12 has been answered: the found
            // image must not load into it afterwards.
            adapter.bindViewHolder(row, 0);
            settle(2000);
            // The count covers both passes, so it must be at least 1 after the first and at least
            // 2 after the second.
            assertTrue(requests(page) > screen);
            // No request for the found image shows that the late answer was dropped rather than
            // loaded.
            assertEquals(0, requests(found));
        }
    }

    @Test
    public void refreshAsksAgainForTheImageOfEachTileOnScreen() throws Exception {
        MainActivity main = startMain().get();
        RecyclerView strip = main.findViewById(R.id.mHomeCamerasRecyclerView);
        List<String> thumbs = SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraThumbsList();
        // Waits for the last visible tile, so every tile on screen has been loaded once before the
        // counts are taken.
        settleUntil(() -> image(strip.getChildAt(strip.getChildCount() - 1), R.id.cameraImageView) != null);
        List<String> shown = new ArrayList<>();
        List<Integer> asked = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Each visible tile's address and its request count so far, recorded in screen order.
            shown.add(thumbs.get(strip.getChildAdapterPosition(strip.getChildAt(i))));
            asked.add(requests(shown.get(i)));
        }
        assertTrue(shown.size() > 1);

        main.findViewById(R.id.refresh).performClick();
        settle(1000);
        // Advances the main looper's clock by a second, so work posted with a delay after the
        // refresh runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settleUntil(() -> IntStream.range(0, shown.size()).allMatch(i -> image(strip.getChildAt(i), R.id.cameraImageView) != null));
        for (int i = 0; i < shown.size(); i++) {
            // Exactly one more request per tile: refresh asks again for each image once, and never
            // more than once.
            assertEquals(shown.get(i), asked.get(i) + 1, requests(shown.get(i)));
            assertNotNull(image(strip.getChildAt(i), R.id.cameraImageView));
        }
    }

    @Test
    public void shmuForecastFromTheReportPageAndFromTodaysAndTomorrowsPages() throws Exception {
        MainActivity main = startMain().get();
        // At the start, High Tatras' report page fills today's text, and the label covers both
        // days.
        settleUntil(() -> text(main, R.id.todayForecastLabel).equals("Today, Tomorrow"));
        assertEquals("Today, Tomorrow", text(main, R.id.todayForecastLabel));
        assertEquals("Vysoké Tatry, dnes\n\nOblačno, na hrebeňoch hmla.\nVietor: západný 40 km/h.",
                text(main, R.id.todayForecastTextView));

        select(main, R.id.nav_low_tatras);
        settleUntil(() -> text(main, R.id.todayForecastTextView).equals(dayText(0))
                && text(main, R.id.tomorrowForecastTextView).equals(dayText(1)));
        assertEquals("Today", text(main, R.id.todayForecastLabel));
        assertEquals(dayText(0), text(main, R.id.todayForecastTextView));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tomorrowParent).getVisibility());
        assertEquals(dayText(1), text(main, R.id.tomorrowForecastTextView));
    }

    @Test
    public void warningsShowACardPerEventAndANoWarningsCardForAPageWithout() throws Exception {
        MainActivity main = startMain().get();
        LinearLayout cards = main.findViewById(R.id.warningsContainer);
        settleUntil(() -> cards.getChildCount() > 0);
        assertEquals(2, cards.getChildCount());
        View wind = cards.getChildAt(0), snow = cards.getChildAt(1);
        assertEquals("Vietor 2. stupeň", text(wind, R.id.warningTypeAndLevel));
        // The duration is shown as the page gives it: these dates are not today or tomorrow, so no
        // marks are added.
        assertEquals("od 15.01.2024 12:00 do 16.01.2024 06:00", text(wind, R.id.warningDuration));
        assertEquals("Nárazy vetra na hrebeňoch do 100 km/h.", text(wind, R.id.event));
        assertEquals(R.drawable.wind, res(image(wind, R.id.icon)));
        // Level 2 gives an orange label, and level 1 (below) a yellow one.
        assertEquals(R.drawable.rounded_border_filled_orange, res(wind.findViewById(R.id.colorLabel).getBackground()));
        assertEquals("Sneženie 1. stupeň", text(snow, R.id.warningTypeAndLevel));
        assertEquals(R.drawable.snow, res(image(snow, R.id.icon)));
        assertEquals(R.drawable.rounded_border_filled_yellow, res(snow.findViewById(R.id.colorLabel).getBackground()));

        select(main, R.id.nav_low_tatras);
        // Changing region replaces all the cards; a page without events gives a single card with
        // no icon.
        settleUntil(() -> cards.getChildCount() == 1);
        assertEquals(1, cards.getChildCount());
        assertEquals("No warnings", text(cards.getChildAt(0), R.id.warningTypeAndLevel));
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.icon).getVisibility());
    }

    @Test
    public void meteogramsShowTheImagesFoundInTheirPagesAndTheYrNoImage() throws Exception {
        MainActivity main = startMain().get();
        View screen = main.getWindow().getDecorView();
        // Aladin and ECMWF images are found in their pages; yr.no's is fetched from a fixed
        // address.
        settleUntil(() -> image(screen, R.id.aladinImageLabel) != null && image(screen, R.id.ecmwfImageLabel) != null
                && image(screen, R.id.yrnoImageLabel) != null);
        assertTrue(requests("https://www.shmu.sk/data/datanwp/aladin/31499.png") > 0);
        assertTrue(requests("https://www.shmu.sk/data/datanwp/ecmwf/31499.png") > 0);
        assertTrue(requests("https://www.yr.no/place/Slovakia/Pre%C5%A1ov/%C5%A0trbsk%C3%A9_Pleso/avansert_meteogram.png") > 0);
        assertNotNull(image(screen, R.id.aladinImageLabel));
        assertNotNull(image(screen, R.id.ecmwfImageLabel));
        assertNotNull(image(screen, R.id.yrnoImageLabel));
    }

    @Test
    public void radarShowsAStillAndPlaysTheFramesAfterATap() throws Exception {
        String frames = "https://www.shmu.sk/data/dataradary/data.cmax/cmax.kruh.*.0.png";
        MainActivity main = startMain().get();
        ImageView radar = main.findViewById(R.id.radar);
        settleUntil(() -> radar.getDrawable() != null);
        assertTrue(requests(frames) > 0);
        // Before any tap, the radar shows a single still frame.
        assertEquals(1, ((AnimationDrawable) radar.getDrawable()).getNumberOfFrames());

        main.findViewById(R.id.radarWrapper).performClick();
        settleUntil(() -> ((AnimationDrawable) radar.getDrawable()).getNumberOfFrames() > 1);
        // After the tap there are 12 frames, running, and the progress view is hidden.
        assertEquals(12, ((AnimationDrawable) radar.getDrawable()).getNumberOfFrames());
        assertTrue(((AnimationDrawable) radar.getDrawable()).isRunning());
        assertEquals(View.GONE, main.findViewById(R.id.radarProgress).getVisibility());
        assertTrue(requests(frames) >= 12);  // the still's frame may come from Glide's memory
    }

    @Test
    public void cloudinessFramesAndTheSliderShowingEachFramesDate() throws Exception {
        // Keeps clear of an hour boundary, so the first frame's hour computed below matches the
        // one the app uses.
        awayFromEdge(3600000);
        // Rounded down to a whole hour, counted from the epoch; for example, 10:42 becomes 10:00.
        long hour = System.currentTimeMillis() / 3600000 * 3600000;  // the first frame's
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        ImageView cloudiness = main.findViewById(R.id.cloudiness);
        settleUntil(() -> cloudiness.getDrawable() != null);
        assertTrue(requests("https://www.shmu.sk/data/datanwp/bigoblacnost//bigoblacnost_*.png") >= 50);
        assertEquals(50, ((AnimationDrawable) cloudiness.getDrawable()).getNumberOfFrames());
        Slider slider = main.findViewById(R.id.cloudinessSlider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // 50 frames give slider positions 0 to 49, one per frame.
        assertEquals(49f, slider.getValueTo(), 0f);

        SimpleDateFormat shown = new SimpleDateFormat("dd.MM.yyyy (EEEE) HH:mm");
        slider.setValue(2f);
        assertEquals(View.VISIBLE, main.findViewById(R.id.cloudinessDate).getVisibility());
        // The date is parsed in the Bratislava zone, the same zone it was formatted in, so the
        // result is back in epoch time.
        long second = shown.parse(text(main, R.id.cloudinessDate)).getTime();
        assertEquals(hour + 2 * 3600000L, second);
        slider.setValue(5f);
        long fifth = shown.parse(text(main, R.id.cloudinessDate)).getTime();
        // Positions 5 and 2 lie three frames apart and show times three hours apart; frame 5 is
        // the current frame.
        assertEquals(3 * 3600000L, fifth - second);
        AnimationDrawable frames = (AnimationDrawable) cloudiness.getDrawable();
        assertSame(frames.getFrame(5), frames.getCurrent());

        controller.recreate();  // turned within the half second before the date fades
        // No assertions follow: the test passes if recreating the activity and its pending fade
        // run without throwing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void mountainServiceShowsTheRegionsWarningAndNotAvailableWhenTheRequestFails() throws Exception {
        MainActivity main;
        // Only the start is offline, so the first mountain-service request fails; the switch of
        // region below is online.
        offline();
        try {
            main = startMain().get();
        } finally {
            online();
        }
        settleUntil(() -> !text(main, R.id.hzs_warning).isEmpty());
        assertEquals("Not available", text(main, R.id.hzs_warning));

        select(main, R.id.nav_high_tatras);
        settleUntil(() -> !text(main, R.id.hzs_warning).equals("Not available"));
        assertEquals("Vysoké Tatry: silný vietor, túry len po značených chodníkoch", text(main, R.id.hzs_warning));
    }

    @Test
    public void avalancheReportFromTheMountainServiceXmlAndTheLavinyPage() throws Exception {
        MainActivity main = startMain().get();
        // The date comes from the laviny page and the weather text from the mountain-service XML,
        // so both are awaited.
        settleUntil(() -> !text(main, R.id.avalanche_date).isEmpty() && !text(main, R.id.weather).isEmpty());
        assertEquals("3", text(main, R.id.avalanche_index_am_up));
        assertEquals("2", text(main, R.id.avalanche_index_am_down));
        assertEquals(">1800 m", text(main, R.id.altitude_am));
        assertEquals("4", text(main, R.id.avalanche_index_pm_up));
        assertEquals("2", text(main, R.id.avalanche_index_pm_down));
        assertEquals(">1500 m", text(main, R.id.altitude_pm));
        assertEquals("Zvýšené lavínové nebezpečenstvo", text(main, R.id.situation));
        assertEquals("Nebezpečenstvo klesá.", text(main, R.id.tendency));
        assertEquals("Nový sneh 20 cm, vietor ho ukladá do žľabov.", text(main, R.id.weather));

        assertEquals("Lavínová predpoveď na 16.01.2024", text(main, R.id.avalanche_date));
        for (int slope : new int[] {R.id.slope_n, R.id.slope_ne, R.id.slope_w}) {
            // Slopes are marked by drawable: N, NE and W are dangerous, and S is safe.
            assertEquals(R.drawable.slope_dangerous, res(image(main.getWindow().getDecorView(), slope)));
        }
        assertEquals(R.drawable.slope_safe, res(image(main.getWindow().getDecorView(), R.id.slope_s)));
        assertEquals("3", text(main, R.id.next_day_level));
        assertEquals(R.drawable.rounded_border_filled_orange, res(main.findViewById(R.id.nextDayColorLabel).getBackground()));
    }

    // ---- helpers, also used by WebDataRulesTest

    /** Starts this test's request count, drops Glide (whose memory would answer earlier tests' images)
     *  and sets Bratislava's time zone; returns the zone to restore. */
    static TimeZone prepare() throws Exception {
        // Glide's memory would otherwise answer images loaded by earlier tests, and those requests
        // would not be counted.
        Glide.tearDown();
        logStart = log().size();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Bratislava"));
        return zone;
    }

    /** The stand-in's "METHOD URL STATUS" lines; it runs outside Robolectric's sandbox, whose copy logs nothing. */
    private static List<?> log() throws Exception {
        return new ArrayList<>((List<?>) ClassLoader.getSystemClassLoader()
                .loadClass("com.telbevia.idemhore.webstub.LocalWebServer").getMethod("requests").invoke(null));
    }

    /** How many requests for URLs matching glob ('*' = anything) the stand-in has answered in this test. */
    static int requests(String glob) throws Exception {
        // The whole glob is quoted, and each '*' ends the quote, inserts ".*" and opens a new
        // quote. For example, "a*b" becomes \Qa\E.*\Qb\E.
        Pattern url = Pattern.compile(("\\Q" + glob + "\\E").replace("*", "\\E.*\\Q"));
        List<?> log = log();
        int count = 0;
        for (Object line : log.subList(logStart, log.size())) {
            // The second field of a "METHOD URL STATUS" line is the URL, and the whole URL must
            // match.
            if (url.matcher(line.toString().split(" ")[1]).matches()) count++;
        }
        return count;
    }

    /** Points HTTPS at a closed loopback port, so the app's HTTPS requests fail as they do offline. */
    static void offline() throws Exception {
        // Port 0 picks a free port, and the socket is closed when the try block ends, so nothing
        // listens on that port. setProperty returns the earlier value, which online restores.
        try (ServerSocket socket = new ServerSocket(0)) {
            onlinePort = System.setProperty("https.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    static void online() {
        System.setProperty("https.proxyPort", onlinePort);
    }

    /** Waits out the last seconds of a cache period, so what is stamped now stays in its period. */
    static void awayFromEdge(long period) throws InterruptedException {
        // Time left until the next multiple of period. For example, with a period of 600000 and
        // now % period of 590000, 10000 is left, so the wait is 10100 ms and runs 100 ms past the
        // boundary.
        long left = period - System.currentTimeMillis() % period;
        if (left < 15000) settle(left + 100);
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Drawable image(View parent, int id) {
        return ((ImageView) parent.findViewById(id)).getDrawable();
    }

    static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Picks a drawer item as a tap on it does. */
    static void select(MainActivity main, int item) {
        // Calls the activity's listener directly with the menu item, so the drawer never has to be
        // opened.
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(item));
    }

    /** Runs the main looper until done holds, for 8 s at most (the assertions then tell what is missing). */
    static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // Ends as soon as done holds or after 8 s of real time; it never fails by itself.
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle(100);
        }
    }

    /** Low Tatras' text for today (0) or tomorrow (1): index.txt serves ts by its hundreds digit. */
    private static String dayText(int plusDays) {
        // dayStart is epochDay × 86400, and 86400 / 100 = 864, which ends in 4, so its hundreds
        // digit is 4 × epochDay mod 10, always even. For example, epoch day 19738 gives 78952,
        // digit 2, so text "B".
        long digit = 4 * (LocalDate.now().toEpochDay() + plusDays) % 10;
        String day = digit == 0 || digit == 8 ? "A" : digit == 4 || digit == 2 ? "B" : "C";
        return "Predpoveď počasia\nNízke Tatry, deň " + day + ": jasno, slabý vietor.";
    }
}
