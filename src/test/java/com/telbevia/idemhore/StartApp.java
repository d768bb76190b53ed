/*
 * Boots the app as a launcher would, under Robolectric with native graphics and a fixed 411×891 dp
 * xhdpi screen. It prints the visible texts of the toolbar and of each fragment, then draws the
 * toolbar above the section container into a PNG. Its static helpers drive the main looper in real
 * time (settle), set the reported active network (network) and gather texts (texts). settle must
 * follow setup so that background replies reach the views before they are read.
 */
package com.telbevia.idemhore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telbevia.idemhore.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as its launcher does (README: "Start the app"): SplashActivity,
 * then the MainActivity it starts. Web data comes from the local web stand-in (stubs/web), fed by
 * the folder given as -Dweb.data. Prints the toolbar and each section's texts, in order, and
 * writes the screen to target/app-screen.png. Not a test: `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {

    /** Runs the main looper until the app's background requests have had time to answer. */
    static void settle(long millis) throws InterruptedException {
        // Counts wall-clock time, not looper time: replies posted from other threads only appear
        // as real time passes. With 8000 ms the loop idles roughly 160 times.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's active network, as a real one reports it (Robolectric's default has no type name). */
    static void network(int type, String typeName, boolean connected) {
        // Arguments are the detailed state, network type, subtype 0, available, and the coarse
        // state; both states follow connected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance has no type-name parameter, so the field is set by reflection.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // One line per non-empty text; line breaks inside a text become " / ", so each entry
            // stays on one line.
            if (!text.isEmpty()) out.append("  | ").append(text.replace("\n", " / ")).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    @Test
    public void start() throws Exception {
        // Wi-Fi, so no mobile-data notice holds back downloads.
        network(ConnectivityManager.TYPE_WIFI, "WIFI", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built with the intent the splash started, so it gets the same extras.
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Wait time comes from the start.wait system property, 8000 ms if unset.
        settle(Long.getLong("start.wait", 8000L));

        StringBuilder out = new StringBuilder("toolbar:\n");
        texts(main.findViewById(R.id.toolbar), out);
        out.append("sections:\n");
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            out.append(fragment.getTag()).append('\n');
            // Fragments without a view still print their tag, with no texts under it.
            if (fragment.getView() != null) texts(fragment.getView(), out);
        }
        System.out.println(out);

        View toolbar = main.findViewById(R.id.toolbar);
        View sections = main.findViewById(R.id.fragment_container);
        // Bitmap is as wide as the section container and tall enough for the toolbar plus
        // sections.
        Bitmap bitmap = Bitmap.createBitmap(sections.getWidth(), toolbar.getHeight() + sections.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        toolbar.draw(canvas);
        // Shifts the canvas down by the toolbar's height so the sections are drawn below it.
        canvas.translate(0, toolbar.getHeight());
        sections.draw(canvas);
        // Path is relative to the working directory. PNG is lossless, so the quality value of 100
        // has no effect.
        try (FileOutputStream png = new FileOutputStream("target/app-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen written to target/app-screen.png");
    }
}
