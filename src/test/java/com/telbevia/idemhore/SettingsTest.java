/*
 * Walks MainActivity, SettingsActivity and ContentSettingsActivity by hand, because Robolectric
 * only runs the lifecycle steps a test calls. openSettings captures MainActivity's
 * request-for-result intent and builds SettingsActivity from it. back delivers that screen's
 * result to the paused MainActivity and resumes it. The fields main and settingsRequest carry
 * state between these helpers, so each test sets main and calls openSettings before back. The
 * tests cover night mode, the "changed" flag, the ads consent form, mobile data mode, and section
 * order and visibility kept across restarts.
 */
package com.telbevia.idemhore;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevia.idemhore.location.LayerKeys;
import com.telbevia.idemhore.ui.SplashActivity;
import com.telbevia.idemhore.ui.settings.ContentSettingsActivity;
import com.telbevia.idemhore.ui.settings.SettingsActivity;
import com.telbevia.idemhore.util.ConsentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and content settings, and the rules they rest on. */
public class SettingsTest extends AppHarness {
    /**
     * Section tags in the order MainActivity shows them with no content settings, and again after
     * a reset to defaults.
     */
    private static final List<String> DEFAULT_ORDER = Arrays.asList(LayerKeys.camStripKey, LayerKeys.shmuWeatherKey,
            LayerKeys.otherWeatherKey, LayerKeys.warningsKey, LayerKeys.webviewWeatherKey, LayerKeys.meteogramsKey,
            LayerKeys.radarKey, LayerKeys.lightningKey, LayerKeys.cloudinessKey, LayerKeys.mountainServiceKey,
            LayerKeys.avalancheKey, LayerKeys.communityKey);

    /**
     * Set by every test before openSettings; back resumes and reuses this same controller.
     */
    private ActivityController<MainActivity> main;
    /**
     * Written by openSettings and passed back by back, so MainActivity can match the result to its
     * request.
     */
    private Intent settingsRequest;

    @Test
    public void nightModeRecreatesSettingsThenMainInThatMode() throws Exception {
        main = startMain();
        MainActivity before = main.get();
        ActivityController<SettingsActivity> settings = openSettings();
        SettingsActivity shown = settings.get();

        // Entry 1 maps to MODE_NIGHT_YES, and choosing it must recreate SettingsActivity as a new
        // instance.
        choose(settings, "night_mode", 1);
        assertNotSame(shown, settings.get());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(isNight(settings.get()));

        // A "changed" flag of true makes MainActivity recreate itself, so the old instance is
        // destroyed and the new one is in night mode.
        assertTrue(back(settings).getBooleanExtra("changed", false));
        assertTrue(before.isDestroyed());
        assertTrue(isNight(main.get()));
    }

    @Test
    public void changedFlagFromSettingsRecreatesMainOnceAndAdsOpensConsentForm() throws Exception {
        main = startMain();
        MainActivity before = main.get();
        ActivityController<SettingsActivity> settings = openSettings();
        // Entry 0 maps to MODE_NIGHT_AUTO_TIME, which still counts as a change.
        choose(settings, "night_mode", 0);
        assertTrue(back(settings).getBooleanExtra("changed", false));
        assertTrue(before.isDestroyed());
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_TIME, AppCompatDelegate.getDefaultNightMode());

        before = main.get();
        // Clears the static form, so a non-null value afterwards proves that tapping "ads" created
        // it.
        ReflectionHelpers.setStaticField(ConsentManager.class, "consentForm", null);
        settings = openSettings();
        tap(settings, "ads");
        assertNotNull(ReflectionHelpers.getStaticField(ConsentManager.class, "consentForm"));
        // The default true makes this fail unless the extra is present and false. With no change,
        // MainActivity keeps the same instance.
        assertFalse(back(settings).getBooleanExtra("changed", true));
        assertSame(before, main.get());
        assertFalse(before.isDestroyed());
    }

    @Test
    public void mobileDataModeDecidesTapToDownloadOnMobileNetwork() throws Exception {
        // mobile_data_mode "0" on a mobile network must show the tap-to-download cover on camera
        // rows.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("mobile_data_mode", "0").commit();
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
        main = startMain();
        assertEquals(View.VISIBLE, tapToDownload());

        ActivityController<SettingsActivity> settings = openSettings();
        // Entry 1 allows mobile data; after back, the cover turns INVISIBLE, not GONE.
        choose(settings, "mobile_data_mode", 1);
        assertTrue(MainActivity.Companion.isMobileDataAllowed());
        back(settings);
        assertEquals(View.INVISIBLE, tapToDownload());
    }

    @Test
    public void contentSettingsDragSwitchAndResetShowInMainAndAreKeptAfterRestart() throws Exception {
        main = startMain();
        ActivityController<SettingsActivity> settings = openSettings();
        ActivityController<ContentSettingsActivity> content = openContent(settings);
        RecyclerView rows = content.get().findViewById(R.id.recyclerView);
        // Dragging row 0 onto row 1 swaps the first two sections. The switch in row 2
        // (otherWeather, untouched by the swap) then hides that section. The expected order is
        // default order minus otherWeather, with shmuWeather moved ahead of camStrip.
        drag(rows, 0, 1);
        ((Switch) rows.getChildAt(2).findViewById(R.id.toggle)).performClick();
        closeContent(content);
        back(settings);

        List<String> expected = new ArrayList<>(DEFAULT_ORDER);
        expected.remove(LayerKeys.otherWeatherKey);
        expected.remove(LayerKeys.shmuWeatherKey);
        expected.add(0, LayerKeys.shmuWeatherKey);
        assertEquals(expected, sectionTags(main.get()));

        main.pause().stop().destroy();
        // Clears the companion's stored tags, so the matching order after restart cannot come from
        // that static state.
        MainActivity.Companion.resetFragmentTags();
        main = startMain();
        assertEquals(expected, sectionTags(main.get()));

        settings = openSettings();
        content = openContent(settings);
        // Reset brings back the full default order, including the hidden section.
        content.get().findViewById(R.id.resetToDefaults).performClick();
        closeContent(content);
        back(settings);
        assertEquals(DEFAULT_ORDER, sectionTags(main.get()));
    }

    @Test
    public void nightModeValuesMapToAppCompatModesOnEachScreen() {
        // Array index equals the stored string value: "0" is AUTO_TIME, "1" is YES and "2" is NO.
        int[] modes = {AppCompatDelegate.MODE_NIGHT_AUTO_TIME, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO};
        for (int value = 0; value < modes.length; value++) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("night_mode", "" + value).commit();
            for (Class<? extends Activity> screen : Arrays.asList(SplashActivity.class, SettingsActivity.class)) {
                // Starts each round from FOLLOW_SYSTEM, so the assertion proves that creating the
                // screen set the mode itself.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                Robolectric.buildActivity(screen).create().destroy();
                assertEquals(screen.getSimpleName() + " " + value, modes[value], AppCompatDelegate.getDefaultNightMode());
            }
        }
    }

    /** Drawer "settings": MainActivity starts SettingsActivity for result 123 and goes to the background. */
    private ActivityController<SettingsActivity> openSettings() {
        // The drawer item starts SettingsActivity for a result rather than with a plain start.
        NavigationTest.pick(main.get(), R.id.nav_settings);
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(123, started.requestCode);
        settingsRequest = started.intent;
        // MainActivity is paused and stopped, as it would be behind the settings screen.
        main.pause().stop();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, settingsRequest).setup();
        shadowOf(getMainLooper()).idle();
        return settings;
    }

    /** Back in SettingsActivity: its result reaches MainActivity, which comes to the front again. */
    private Intent back(ActivityController<SettingsActivity> settings) throws InterruptedException {
        // Back must set RESULT_OK with an intent carrying the "changed" extra.
        settings.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(settings.get()).getResultCode());
        Intent result = shadowOf(settings.get()).getResultIntent();
        settings.pause().stop().destroy();
        // Same order as the framework: restart, then the result, then resume, so MainActivity
        // handles the result before it resumes.
        main.restart();
        shadowOf(main.get()).receiveResult(settingsRequest, Activity.RESULT_OK, result);
        main.resume();
        // Looper time first for posted work, then real-time settling for background requests
        // started by a recreate.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(500);
        return result;
    }

    private ActivityController<ContentSettingsActivity> openContent(ActivityController<SettingsActivity> settings) {
        // "content" opens its screen with a plain start, not for a result.
        tap(settings, "content");
        Intent intent = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(ContentSettingsActivity.class.getName(), intent.getComponent().getClassName());
        settings.pause().stop();
        ActivityController<ContentSettingsActivity> content = Robolectric.buildActivity(ContentSettingsActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return content;
    }

    private static void closeContent(ActivityController<ContentSettingsActivity> content) {
        content.get().onBackPressed();
        content.pause().stop().destroy();
    }

    /** Taps the preference's row in the settings list. */
    private static void tap(ActivityController<SettingsActivity> settings, String key) {
        // Settings use the framework PreferenceFragment placed in pref_content.
        PreferenceFragment fragment = (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(R.id.pref_content);
        Preference preference = fragment.findPreference(key);
        // Performs the same click a tap on the preference's row would.
        preference.performClick(fragment.getPreferenceScreen());
        shadowOf(getMainLooper()).idle();
    }

    /** Picks an entry of a list preference's dialog. */
    private static void choose(ActivityController<SettingsActivity> settings, String key, int entry) {
        tap(settings, key);
        // Index into the list preference's entries, in the order they are shown.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        shadowOf(getMainLooper()).idle();
    }

    /** Touches a row's drag handle and moves it down to the target row, as a finger does. */
    private static void drag(RecyclerView rows, int from, int to) {
        View handle = rows.getChildAt(from).findViewById(R.id.handle);
        int[] list = new int[2];
        int[] at = new int[2];
        rows.getLocationInWindow(list);
        handle.getLocationInWindow(at);
        // Touch point is the handle's centre in the RecyclerView's coordinates: its window
        // position minus the list's, plus half its size.
        float x = at[0] - list[0] + handle.getWidth() / 2f;
        float y = at[1] - list[1] + handle.getHeight() / 2f;
        // Drag distance is the gap between the two rows' tops plus 5 px, so the finger ends just
        // past the target's top. With 100 px rows from 0 to 1 it is 105.
        float dy = rows.getChildAt(to).getTop() - rows.getChildAt(from).getTop() + 5;
        long down = SystemClock.uptimeMillis();
        // DOWN, then MOVEs at 30%, 60% and 100% of the distance, 20 ms apart, so the touch helper
        // sees a gradual drag rather than a jump.
        float[] steps = {0, 0.3f, 0.6f, 1f};
        for (int i = 0; i < steps.length; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y + dy * steps[i], 0));
        }
        // UP at the full distance ends the drag 100 ms after DOWN.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(getMainLooper()).idle();
    }

    private int tapToDownload() {
        RecyclerView strip = main.get().findViewById(R.id.mHomeCamerasRecyclerView);
        // The first camera row's cover decides visibility for this check; the strip must have at
        // least one row.
        return strip.getChildAt(0).findViewById(R.id.tap_to_download).getVisibility();
    }

    private static boolean isNight(Activity activity) {
        // uiMode also holds the UI type, so only the night bits are compared.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
