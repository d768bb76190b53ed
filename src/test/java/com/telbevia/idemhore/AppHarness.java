/*
 * Base class of the Robolectric tests. resetApp runs before each test and returns the app's
 * statics and network to a known state. resetNightMode restores the night-mode default afterwards.
 * startMain builds SplashActivity and then MainActivity from the intent the splash recorded. The
 * static helpers delegate to StartApp for network, settling and text collection, and they read
 * sections from MainActivity's fragment manager.
 */
package com.telbevia.idemhore;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its launcher does, on the web stand-in's test files (src/test/web). The app keeps
 * some state in statics (section tags, mobile-data rule, region), which are reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public abstract class AppHarness {
    /**
     * The application of the Robolectric sandbox, shared by every helper and test that needs a
     * Context.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetApp() {
        // AppCompat keeps every created activity's delegate in a static set, which outlives a test;
        // left there, a night-mode change would recreate the activities of earlier tests too.
        ReflectionHelpers.<java.util.Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        MainActivity.Companion.resetFragmentTags();
        MainActivity.Companion.setMobileDataAllowed(false);
        MainActivity.Companion.setRefreshing(false);
        // Region 0 is selected, so a test that starts without a saved region sees region 0's data.
        SelectedLocation.INSTANCE.setSelectedLocation(0);
        // A connected Wi-Fi network is the default, so a test must call network to use mobile data
        // or go offline.
        network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
    }

    @After
    public void resetNightMode() {
        // The default night mode is static, so a change made by one test would otherwise carry
        // into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The device's active network, as a real one reports it (Robolectric's default has no type name). */
    protected void network(int type, String typeName, boolean connected) {
        StartApp.network(type, typeName, connected);
    }

    /** SplashActivity, then the MainActivity it starts, with the web answers settled. */
    protected ActivityController<MainActivity> startMain() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric records the started activity instead of launching it, so MainActivity is
        // built from that intent and its extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Three seconds of settling let the requests of the first load answer before a test
        // inspects the views.
        settle(3000);
        return main;
    }

    /** Runs the main looper while the app's background requests answer. */
    protected static void settle(long millis) throws InterruptedException {
        StartApp.settle(millis);
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        StartApp.texts(view, out);
        return out.toString();
    }

    /** The tags of the sections shown in MainActivity's container, top to bottom. */
    protected static List<String> sectionTags(MainActivity main) {
        ViewGroup container = main.findViewById(R.id.fragment_container);
        List<String> tags = new ArrayList<>();
        // The outer loop follows the container's children, so the tags come in screen order; a
        // fragment whose view is not a direct child is left out.
        for (int i = 0; i < container.getChildCount(); i++) {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.getView() == container.getChildAt(i)) tags.add(fragment.getTag());
            }
        }
        return tags;
    }

    protected static <T extends Fragment> T section(MainActivity main, String tag) {
        // Returns null for an unknown tag; a wrong T only shows up as a ClassCastException where
        // the result is used.
        @SuppressWarnings("unchecked") T fragment = (T) main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment;
    }
}
