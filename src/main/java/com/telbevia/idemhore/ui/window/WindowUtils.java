/*
 * Helpers for converting dp to pixels, reading screen size and the day/night configuration, and
 * setting the status bar icon style. BaseActivity calls applyStatusBarStyle from its onCreate with
 * the flag passed to its constructor.
 */
package com.telbevia.idemhore.ui.window;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class WindowUtils {
    public static final Companion Companion = new Companion();
    private static final AtomicInteger idCounter = new AtomicInteger(1);

    public static final class Companion {
        private Companion() {}

        public static float dpToPx(float dp, Context context) {
            // Scales by the display density, so 16 dp at density 2.0 gives 32 px.
            return dp * context.getResources().getDisplayMetrics().density;
        }

        public final void applyStatusBarStyle(Activity activity, boolean lightStatusBar) {
            if (lightStatusBar) {
                // Dark status bar icons are requested only when a light style is asked for and the
                // night bits equal UI_MODE_NIGHT_NO; an undefined night mode gets the plain flag.
                boolean isDayMode = (activity.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
                activity.getWindow().getDecorView().setSystemUiVisibility(isDayMode
                        ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        : View.SYSTEM_UI_FLAG_VISIBLE);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }

        public final boolean isNightMode(Activity activity) {
            // Only UI_MODE_NIGHT_YES counts, so an undefined night mode reads as day.
            return (activity.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }

        public static int[] getScreenSize(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
        }
    }
}
