/*
 * Drives the other-weather, widget, lightning and community sections of MainActivity under
 * Robolectric and checks which page each tap or load produces. Each test starts the main screen
 * with startMain and finds a section's fragment by its LayerKeys tag. It then clicks views and
 * reads the outcome in one of two ways: from the next started ACTION_VIEW intent (opened) or from
 * the shadow WebView's last loaded URL (loaded). Preferences, locale and the active network are
 * set before startMain, so the screen that starts already sees them.
 */
package com.telbevia.idemhore;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.chip.Chip;
import com.google.android.material.navigation.NavigationView;
import com.telbevia.idemhore.location.LayerKeys;
import com.telbevia.idemhore.location.Location;
import com.telbevia.idemhore.locations.Locations;
import com.telbevia.idemhore.util.PreferencesHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Other weather sources, the meteoblue widget, lightning and community sections. */
public class SectionsTest extends AppHarness {
    /**
     * Expected lightning page, both on the first load and again after a refresh.
     */
    private static final String LIGHTNING = "https://www.shmu.sk/sk/?page=1&id=meteo_blesky";
    /**
     * Expected widget URLs are built from the first location's URL by string replacement;
     * String.replace leaves the URL unchanged when the searched part is absent.
     */
    private final String widget = Locations.INSTANCE.getLocations().get(0).getWebViewWeatherURL();

    /**
     * Each of the first three chips opens a place picker that lists every name of the location.
     * Picking row 2 ("Rysy") must open entry 2 of that chip's URL list. The fourth chip opens one
     * fixed URL with no picker.
     */
    @Test
    public void sourceChipsPickAPlaceAndOpenItsPage() throws Exception {
        MainActivity main = startMain().get();
        Location tatras = Locations.INSTANCE.getLocations().get(0);
        ViewGroup chips = chips(main);
        // Indexed by chip position, so this order must match the order of the chips.
        List<List<String>> pages = Arrays.asList(tatras.getWeatherOthersURLsMeteoblue(),
                tatras.getWeatherOthersURLsDarkSky(), tatras.getWeatherOthersURLsYRNO());
        for (int chip = 0; chip < 3; chip++) {
            chips.getChildAt(chip).performClick();
            // The picker is an androidx AlertDialog, while addSource casts to the framework
            // AlertDialog, so the two dialogs are different classes.
            ListView places = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(tatras.getWeatherOthersNames().size(), places.getAdapter().getCount());
            assertEquals("Rysy", places.getAdapter().getItem(2));
            // performItemClick(view, position, id) with no view; only position 2 matters for the
            // chosen page.
            places.performItemClick(null, 2, 2);
            assertEquals(pages.get(chip).get(2), opened(main));
        }
        // Chip 3 bypasses the picker and opens the location's single weather page directly.
        chips.getChildAt(3).performClick();
        assertEquals(tatras.getWeatherComUrl(), opened(main));
    }

    @Test
    public void addedSourceIsKeptForItsRegionAndRemovedByItsCloseIcon() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        // The saved entry becomes a chip; the cancelled one must add nothing.
        addSource(chips(controller.get()), "Mine", "example.org", true);
        addSource(chips(controller.get()), "Dropped", "x.org", false);
        // 6 children are the four built-in chips, "Mine" at index 4 and the add chip, which stays
        // last.
        assertEquals(6, chips(controller.get()).getChildCount());
        assertEquals("Mine", ((Chip) chips(controller.get()).getChildAt(4)).getText().toString());
        // A full teardown and a fresh start prove that the added chip is read back from storage,
        // not kept in the old activity.
        controller.pause().stop().destroy();

        MainActivity main = startMain().get();
        Chip mine = (Chip) chips(main).getChildAt(4);
        assertEquals("Mine", mine.getText().toString());
        assertEquals(6, chips(main).getChildCount());
        mine.performClick();
        assertEquals("http://example.org", opened(main));

        drawer(main, R.id.nav_low_tatras);
        // Only 5 chips in the other region: a user source belongs to the region it was added in.
        assertEquals(5, chips(main).getChildCount());
        drawer(main, R.id.nav_high_tatras);
        ((Chip) chips(main).getChildAt(4)).performCloseIconClick();
        assertEquals(5, chips(main).getChildCount());
        drawer(main, R.id.nav_low_tatras);
        // Leaving and re-entering the region shows that the removal was stored, not just taken off
        // the screen.
        drawer(main, R.id.nav_high_tatras);
        assertEquals(5, chips(main).getChildCount());
    }

    @Test
    public void widgetLoadsRegionUrlWithEnglishPath() throws Exception {
        // In the default locale the widget URL gets the English path in place of the Slovak one.
        assertEquals(widget.replace("com/sk/weather", "com/en/weather"), loaded(startMain().get(), LayerKeys.webviewWeatherKey, Resources2.ViewIds.weatherWebView));
    }

    @Test
    public void widgetIsDarkInNightModeAndKeepsSlovakPathInSlovak() throws Exception {
        // night_mode "1" maps to MODE_NIGHT_YES (see SettingsTest), which must switch the widget
        // to its dark layout.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("night_mode", "1").commit();
        Locale locale = Locale.getDefault();
        // The default Locale is JVM-wide, so it is restored in finally; otherwise later tests
        // would run in Slovak.
        Locale.setDefault(new Locale("sk", "SK"));
        try {
            // Only the layout part changes here; the Slovak path stays.
            assertEquals(widget.replace("layout=light", "layout=dark"), loaded(startMain().get(), LayerKeys.webviewWeatherKey, Resources2.ViewIds.weatherWebView));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void onMobileDataWidgetAndLightningLoadOnlyAfterTheirNoticeIsTapped() throws Exception {
        // A mobile network with mobile_data_mode "0" must hold back both web views until the user
        // asks.
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("mobile_data_mode", "0").commit();
        MainActivity main = startMain().get();
        View label = section(main, LayerKeys.webviewWeatherKey).requireView().findViewById(Resources2.ViewIds.mobileDataLabel);
        View overlay = section(main, LayerKeys.lightningKey).requireView().findViewById(Resources2.ViewIds.lightningsWebViewOverlay);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Null means the WebView has not loaded anything yet.
        assertNull(loaded(main, LayerKeys.webviewWeatherKey, Resources2.ViewIds.weatherWebView));
        assertNull(loaded(main, LayerKeys.lightningKey, Resources2.ViewIds.lightningsWebView));

        // The widget starts on a tap of its notice label, while lightning needs its own start
        // button inside the overlay.
        label.performClick();
        section(main, LayerKeys.lightningKey).requireView().findViewById(Resources2.ViewIds.lightingsStart).performClick();
        assertEquals(View.GONE, label.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        // Once allowed, the widget loads the same English-path URL as on Wi-Fi.
        assertEquals(widget.replace("com/sk/weather", "com/en/weather"), loaded(main, LayerKeys.webviewWeatherKey, Resources2.ViewIds.weatherWebView));
        assertEquals(LIGHTNING, loaded(main, LayerKeys.lightningKey, Resources2.ViewIds.lightningsWebView));
    }

    @Test
    public void lightningShowsItsPageAndReloadsWithTheRefresh() throws Exception {
        MainActivity main = startMain().get();
        View lightning = section(main, LayerKeys.lightningKey).requireView();
        WebView page = lightning.findViewById(Resources2.ViewIds.lightningsWebView);
        View progress = lightning.findViewById(Resources2.ViewIds.lightningsProgress);
        assertEquals(LIGHTNING, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, lightning.findViewById(Resources2.ViewIds.lightningsWebViewOverlay).getVisibility());
        // No real page finishes under Robolectric, so onPageFinished is called by hand. Then 500
        // ms of looper time lets delayed work run.
        shadowOf(page).getWebViewClient().onPageFinished(page, LIGHTNING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, progress.getVisibility());
        // After the page finishes, the view runs a javascript: URL aimed at the cookie_div
        // elements, so the last URL is no longer the page itself.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:document.getElementsByClassName('cookie_div')"));

        // The refresh button sits in the camera strip section, yet it must reload the lightning
        // page as well.
        section(main, LayerKeys.camStripKey).requireView().findViewById(Resources2.ViewIds.refresh).performClick();
        settle(1000);
        // Real-time settling, then 100 ms more looper time. By then the reload has started:
        // progress is shown and the page URL was loaded again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(LIGHTNING, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void communityChipsOpenFixedAndRegionLinks() throws Exception {
        MainActivity main = startMain().get();
        View community = section(main, LayerKeys.communityKey).requireView();
        List<String> links = new ArrayList<>();
        // Collects, in tap order, the four fixed chips and then every chip the region puts into
        // chipGroupCommunity.
        for (int id : new int[]{Resources2.ViewIds.chip1, Resources2.ViewIds.chip2, Resources2.ViewIds.chip3, Resources2.ViewIds.chip4}) {
            community.findViewById(id).performClick();
            links.add(opened(main));
        }
        ViewGroup social = community.findViewById(Resources2.ViewIds.chipGroupCommunity);
        for (int i = 0; i < social.getChildCount(); i++) {
            social.getChildAt(i).performClick();
            links.add(opened(main));
        }
        // The first four links come from the fixed chips; the last three come from the default
        // region's social group.
        assertEquals(Arrays.asList("https://www.facebook.com/AktualnePodmienkyNaHorach/",
                "https://www.facebook.com/groups/AktualnePodmienkyZoSlovenskychHor/", "https://www.facebook.com/groups/dotatier/",
                "https://www.facebook.com/groups/82618591890/", "https://www.facebook.com/zbojnicka/",
                "https://www.facebook.com/teryhochata1/", "https://www.facebook.com/groups/SkupinaVysokeTatry/"), links);
    }

    @Test
    public void regionWithoutSocialLinksShowsOnlyTheFixedChips() throws Exception {
        // Location 6 is saved before startMain, so the screen opens on a region whose social group
        // stays empty.
        PreferencesHelper.saveLocation(6, context);
        MainActivity main = startMain().get();
        View community = section(main, LayerKeys.communityKey).requireView();
        assertEquals(0, ((ViewGroup) community.findViewById(Resources2.ViewIds.chipGroupCommunity)).getChildCount());
        // chip1's parent holds exactly four children, so nothing region-specific was added beside
        // the fixed chips.
        assertEquals(4, ((ViewGroup) community.findViewById(Resources2.ViewIds.chip1).getParent()).getChildCount());
    }

    private static ViewGroup chips(MainActivity main) {
        // Children are the built-in chips, then user-added chips, with the add chip always last.
        return section(main, LayerKeys.otherWeatherKey).requireView().findViewById(Resources2.ViewIds.chipGroup);
    }

    /** Taps "add", types the entry and saves or cancels it. */
    private static void addSource(ViewGroup chips, String name, String url, boolean save) {
        // The last child is the add chip, which opens the entry dialog.
        chips.getChildAt(chips.getChildCount() - 1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(Resources2.ViewIds.name)).setText(name);
        ((EditText) dialog.findViewById(Resources2.ViewIds.url)).setText(url);
        // Save stores the entry and adds its chip; cancel discards the typed text.
        dialog.findViewById(save ? R.id.save : R.id.cancel).performClick();
    }

    private static void drawer(MainActivity main, int item) throws InterruptedException {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settle(500);
    }

    private static String loaded(MainActivity main, String tag, int webView) {
        // Null when the WebView has loaded nothing.
        return shadowOf((WebView) section(main, tag).requireView().findViewById(webView)).getLastLoadedUrl();
    }

    /** The page the last tap opened in a custom tab. */
    private static String opened(MainActivity main) {
        // getNextStartedActivity takes the intent off the queue, so each call sees only the newest
        // tap. It is null, and the next line throws, if the tap started nothing.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
