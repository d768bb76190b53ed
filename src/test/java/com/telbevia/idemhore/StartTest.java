/*
 * Checks what a start of MainActivity shows, both from saved preferences and with nothing saved.
 * The first test saves a section list, a layout flag and a region, then clears the in-memory tags
 * before starting, so what appears has to be read back from the saved values. The second test
 * checks the defaults: the region title and its text size, all twelve sections in their default
 * order, and the night mode the first start stores.
 */
package com.telbevia.idemhore;

import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.telbevia.idemhore.location.LayerKeys;
import com.telbevia.idemhore.util.PreferencesHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The launcher leads to MainActivity with the saved region and the saved section order. */
public class StartTest extends AppHarness {

    @Test
    public void splashOpensMainWithSavedRegionAndSections() throws Exception {
        // Each tag is a key followed by "1" for shown or "0" for hidden. Traced: radar1,
        // camStrip1, community0, warnings1 gives the order radar, camStrip, warnings, with
        // community left out, as the assertion below expects.
        ArrayList<String> tags = new ArrayList<>(Arrays.asList(LayerKeys.radarKey + "1", LayerKeys.camStripKey + "1",
                LayerKeys.communityKey + "0", LayerKeys.warningsKey + "1"));
        MainActivity.Companion.setFragmentTags(tags);
        PreferencesHelper.setLayoutChanged(false, context);
        // Region 4 is the one whose title reads "Great Fatra".
        PreferencesHelper.saveLocation(4, context);
        // Without this reset the activity could show the tags still held in memory instead of the
        // saved ones.
        MainActivity.Companion.resetFragmentTags();

        MainActivity main = startMain().get();

        assertEquals("Great Fatra", ((TextView) main.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(Arrays.asList(LayerKeys.radarKey, LayerKeys.camStripKey, LayerKeys.warningsKey), sectionTags(main));
    }

    @Test
    public void defaultStartShowsHighTatrasAndTwelveSectionsAndStoresAutoNightMode() throws Exception {
        MainActivity main = startMain().get();

        TextView title = main.findViewById(R.id.toolbarTitle);
        assertEquals("High Tatras", title.getText().toString());
        // the size of its action bar title appearance, 20dp
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, main.getResources().getDisplayMetrics()),
                title.getTextSize(), 0f);
        // With no saved order, all twelve section keys appear, in this order.
        assertEquals(Arrays.asList(LayerKeys.camStripKey, LayerKeys.shmuWeatherKey, LayerKeys.otherWeatherKey,
                LayerKeys.warningsKey, LayerKeys.webviewWeatherKey, LayerKeys.meteogramsKey, LayerKeys.radarKey,
                LayerKeys.lightningKey, LayerKeys.cloudinessKey, LayerKeys.mountainServiceKey, LayerKeys.avalancheKey,
                LayerKeys.communityKey), sectionTags(main));
        // With nothing chosen, the start stores "0", and the delegate's default mode is then
        // auto-by-time.
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(context).getString("night_mode", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_TIME, AppCompatDelegate.getDefaultNightMode());
    }
}
