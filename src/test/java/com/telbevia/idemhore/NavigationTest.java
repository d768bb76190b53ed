/*
 * Taps MainActivity's views as a user would to test the drawer, the screens it starts, the ad
 * banners and the reaction to network changes. pick finds a drawer row by its menu item and clicks
 * it, and frames steps the drawer's slide. connectivityChanged calls the registered network
 * callbacks directly. requests reads the local web server's log through the system class loader,
 * so tests can check which addresses the app asked for. Each test starts from the state AppHarness
 * resets.
 */
package com.telbevia.idemhore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.navigation.NavigationView;
import com.telbevia.idemhore.location.LayerKeys;
import com.telbevia.idemhore.location.Location;
import com.telbevia.idemhore.forecast.PreferenceListStore;
import com.telbevia.idemhore.locations.Locations;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.ui.AboutActivity;
import com.telbevia.idemhore.ui.cameras.CamerasActivity;
import com.telbevia.idemhore.util.cache.CacheProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer, its screens, the banner and the network, as a user meets them in MainActivity. */
public class NavigationTest extends AppHarness {

    @Test
    public void eachRegionReloadsTitleDrawerSunTimesAndSectionsAndIsKeptAfterRestart() throws Exception {
        // Drawer items in the order they are picked; regions holds the region index for the item
        // at the same position, so nav_high_tatras is region 0.
        int[] items = {R.id.nav_low_tatras, R.id.nav_western_tatras, R.id.nav_small_fatra, R.id.nav_great_fatra,
                R.id.nav_lucanska_small_fatra, R.id.nav_high_tatras, R.id.nav_slovak_paradise};
        int[] regions = {1, 2, 3, 4, 5, 0, 6};
        for (int region : regions) {
            // Seeds one own entry per region under that region's storage key, named "own" plus the
            // index, so each region's other-weather chips can be told apart.
            PreferenceListStore.factory.saveStringList(context, new ArrayList<>(Collections.singletonList(
                    "own" + region + "|separator|https://own.example/" + region)), region(region).getWeatherOthersStorageKey());
        }
        // The request count before start, so requestsSince(asked) covers only this test's
        // requests.
        int asked = requests().size();
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();

        for (int i = 0; i < items.length; i++) {
            pick(main, items[i]);
            Location location = region(regions[i]);
            NavigationView nav = main.findViewById(R.id.nav_view);
            // The toolbar shows the picked item's title, and the drawer marks that item as
            // checked.
            assertEquals(nav.getMenu().findItem(items[i]).getTitle().toString(), text(main.findViewById(R.id.toolbarTitle)));
            assertEquals(items[i], nav.getCheckedItem().getItemId());
            RecyclerView strip = main.findViewById(R.id.mHomeCamerasRecyclerView);
            // The strip is rebuilt for the region: its first row shows the region's first camera
            // name.
            assertEquals(location.getCameras().getCameraNamesList().get(0), text(strip.getChildAt(0).findViewById(R.id.title)));
            List<String> social = location.getSocialNetworkNames();
            // A region without social networks must show no community chips.
            assertEquals(social == null ? Collections.emptyList() : social, chips(main, LayerKeys.communityKey, R.id.chipGroupCommunity));
            List<String> own = new ArrayList<>(chips(main, LayerKeys.otherWeatherKey, R.id.chipGroup));
            // All other chips are dropped, so exactly the region's own seeded entry must remain.
            own.removeIf(name -> !name.startsWith("own"));
            assertEquals(Collections.singletonList("own" + regions[i]), own);
        }
        // Settling lets the background requests of all seven picks answer before their caches and
        // logs are checked.
        settle(2000);
        String asks = requestsSince(asked);
        for (int region : regions) {
            assertNotNull(CacheProvider.getCache().get("sunrise" + region));
            // Every region asked for its warnings and its sun times; requestsSince returns one
            // joined string, so contains finds an address anywhere in it.
            assertTrue(region + " warnings", asks.contains(region(region).getShmuWarningsURL()));
            assertTrue(region + " sun", asks.contains(region(region).getSunsetSunriseURL()));
        }
        // The last pick, region 6, shows its cached sunrise time.
        assertEquals(CacheProvider.getCache().get("sunrise6").getString(), text(main.findViewById(R.id.sunriseTime)));

        controller.pause().stop().destroy();
        // Resetting the static selection means the region after the restart can come only from the
        // saved preference.
        SelectedLocation.INSTANCE.setSelectedLocation(0);
        main = startMain().get();
        // Slovak Paradise, the last region picked, is restored and checked.
        assertEquals(context.getString(R.string.slovak_paradise), text(main.findViewById(R.id.toolbarTitle)));
        assertEquals(R.id.nav_slovak_paradise, ((NavigationView) main.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
    }

    @Test
    public void aboutShowsVersionAndLogoLongPressOpensPage() throws Exception {
        MainActivity main = startMain().get();
        pick(main, R.id.nav_about);
        // The About item starts AboutActivity, which is built here from the recorded intent.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("v.4.2.8", text(about.findViewById(R.id.version)));
        // performLongClick returns true only when a long-click listener handled the click; the
        // lines below check that it started a web page as ACTION_VIEW.
        assertTrue(about.findViewById(R.id.logo).performLongClick());
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.youtube.com/watch?v=sI5ytE-NwgY", page.getDataString());
    }

    @Test
    public void contactSendsMailtoIntent() throws Exception {
        MainActivity main = startMain().get();
        pick(main, R.id.nav_contact);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Only the form of the address is checked: the mailto part must contain an @.
        assertTrue(mail.getData().getSchemeSpecificPart().contains("@"));
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void removeAdsItemAndHideAdsLinksOpenHideAdsDialogWhoseCloseButtonCloses() throws Exception {
        MainActivity main = startMain().get();
        CamerasActivity cameras = Robolectric.buildActivity(CamerasActivity.class).setup().get();
        // The drawer item, the main screen's hideAds link and the cameras screen's hideAds link
        // must each open the dialog.
        for (Runnable open : Arrays.<Runnable>asList(() -> pick(main, R.id.nav_remove_ads),
                () -> main.findViewById(R.id.hideAds).performClick(), () -> cameras.findViewById(R.id.hideAds).performClick())) {
            // The latest dialog before opening is kept, so the assertion proves that each way
            // created a new dialog.
            Dialog previous = ShadowDialog.getLatestDialog();
            open.run();
            shadowOf(getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog != previous && dialog.isShowing());
            assertEquals(context.getString(R.string.hide_ads_message), text(dialog.findViewById(android.R.id.message)));
            TextView close = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            assertEquals(context.getString(R.string.close), text(close));
            // Close dismisses the dialog once the looper runs.
            close.performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void bannerAsksForPersonalisedAdsOnlyWithThatConsent() throws Exception {
        // Every consent status is tried on a fresh MainActivity and CamerasActivity.
        for (ConsentStatus status : ConsentStatus.values()) {
            ConsentInformation.getInstance(context).setConsentStatus(status);
            ActivityController<MainActivity> controller = startMain();
            CamerasActivity cameras = Robolectric.buildActivity(CamerasActivity.class).setup().get();
            for (View adView : Arrays.<View>asList(controller.get().findViewById(R.id.adView), cameras.findViewById(R.id.adView))) {
                Bundle extras = ((AdView) adView).getLastAdRequest().getNetworkExtrasBundle(AdMobAdapter.class);
                // Only PERSONALIZED sends no npa extra; every other status, unknown included, asks
                // for non-personalised ads with npa "1".
                assertEquals(status == ConsentStatus.PERSONALIZED ? null : "1", extras == null ? null : extras.getString("npa"));
            }
            // The main activity is torn down before the next status starts another one.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void connectivityChangesSetMobileDataRuleAndReconnectRefreshesWhileOfflineRefreshDoesNothing() throws Exception {
        // commit writes at once, before MainActivity reads the setting on start.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("mobile_data_mode", "0").commit();
        MainActivity main = startMain().get();
        // On the default Wi-Fi, mobile data counts as allowed.
        assertTrue(MainActivity.Companion.isMobileDataAllowed());

        network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
        connectivityChanged(true);
        // Under this setting, switching to a connected mobile network withdraws the permission.
        assertFalse(MainActivity.Companion.isMobileDataAllowed());

        network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
        connectivityChanged(false);
        // Losing the network sets the refreshing flag.
        assertTrue(MainActivity.Companion.isRefreshing());
        int asked = requests().size();
        main.findViewById(R.id.refresh).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(500);
        // A refresh tap while offline sends no request for sun times.
        assertFalse(requestsSince(asked).contains("sunrise-sunset"));

        ViewGroup warnings = main.findViewById(R.id.warningsContainer);
        View card = warnings.getChildAt(0);
        network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
        connectivityChanged(true);
        assertFalse(MainActivity.Companion.isRefreshing());
        assertTrue(MainActivity.Companion.isMobileDataAllowed());
        // Back on Wi-Fi both flags return, and the warnings are rebuilt: the first card is a new
        // view.
        assertTrue(card != null && warnings.getChildAt(0) != card);
    }

    @Test
    public void backClosesOpenDrawerBeforeLeaving() throws Exception {
        MainActivity main = startMain().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; the drawer being open afterwards shows
        // that one of them opens it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back only closes the drawer, and the activity stays.
        main.onBackPressed();
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // With the drawer closed, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would step it. */
    private static void frames(DrawerLayout drawer) {
        // 40 steps of 20 ms advance 800 ms; computeScroll moves the drawer after each step, and
        // the final idle runs whatever the slide posted.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the drawer's row for that menu item, as a user does. */
    static void pick(MainActivity main, int itemId) {
        // Searches the drawer's view tree for the row; assertNotNull fails with the item id when
        // no such row exists.
        View row = find(main.findViewById(R.id.nav_view), itemId);
        assertNotNull("drawer row " + itemId, row);
        row.performClick();
        // Idling runs the work the click posted before the test looks at the result.
        shadowOf(getMainLooper()).idle();
    }

    private static View find(View view, int itemId) {
        // Depth-first: a matching row is returned at once, and the first match in child order
        // wins.
        if (view instanceof NavigationMenuItemView && ((NavigationMenuItemView) view).getItemData().getItemId() == itemId) {
            return view;
        }
        // The instanceof check in the condition ends the loop at once for views without children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) return found;
        }
        return null;
    }

    /** What ReactiveNetwork's callback hears when the active network changes. */
    private void connectivityChanged(boolean available) throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Iterates over a copy of the registered callbacks, so a callback that registers or
        // unregisters meanwhile does not disturb the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            if (available) callback.onAvailable(ShadowNetwork.newInstance(1));
            else callback.onLost(ShadowNetwork.newInstance(1));
        }
        // Settling lets the app's reaction, including any refresh requests, answer.
        settle(500);
    }

    private static Location region(int index) {
        // An index into Locations' list, matching the region numbers used in the tests above.
        return Locations.INSTANCE.getLocations().get(index);
    }

    private static List<String> chips(MainActivity main, String section, int groupId) {
        ViewGroup group = section(main, section).getView().findViewById(groupId);
        List<String> names = new ArrayList<>();
        // Chip texts in the group's child order.
        for (int i = 0; i < group.getChildCount(); i++) names.add(text(group.getChildAt(i)));
        return names;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String requestsSince(int from) throws Exception {
        List<String> all = requests();
        // Takes the entries from index from onward and joins them with List.toString into one
        // string for contains checks.
        return all.subList(from, all.size()).toString();
    }

    /** "METHOD URL STATUS" of each request the web stand-in (outside Robolectric's sandbox) has answered. */
    @SuppressWarnings("unchecked")
    static List<String> requests() throws Exception {
        // The server's class is loaded through the system class loader, outside Robolectric's
        // sandbox, where its request list lives; the static requests method is called by
        // reflection and its result is copied.
        return new ArrayList<>((List<String>) ClassLoader.getSystemClassLoader()
                .loadClass("com.telbevia.idemhore.webstub.LocalWebServer").getMethod("requests").invoke(null));
    }
}
