/*
 * Drives the camera screens from the home strip. Each step takes the intent the app recorded,
 * checks it, and builds the next activity from it. The first test walks the list, a long press, a
 * tap, the fullscreen player and its error dialog. The second test taps a still tile of another
 * region and loads its preview image. touch sends raw down and up events through the list, so the
 * list's own gesture handling decides between a tap and a long press.
 */
package com.telbevia.idemhore;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telbevia.idemhore.location.LayerKeys;
import com.telbevia.idemhore.ui.cameras.CamerasActivity;
import com.telbevia.idemhore.ui.cameras.WebCamFullscreenActivity;
import com.telbevia.idemhore.ui.home.viewholder.ImagePreviewActivity;
import com.telbevia.idemhore.util.PreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cameras list, the live video and the image preview, reached from the camera strip. */
public class CamerasTest extends AppHarness {
    /**
     * The stream that the first listed camera must pass unchanged to WebCamFullscreenActivity and
     * its VideoView.
     */
    private static final String STREAM = "http://stream.profi-net.sk:1935/tmr/STREAM23.stream/playlist.m3u8";

    @Test
    public void listTapPlaysStreamLongPressOpensPageAndVideoErrorClosesScreen() throws Exception {
        MainActivity main = startMain().get();
        // The camera strip section's open button starts CamerasActivity.
        section(main, LayerKeys.camStripKey).requireView().findViewById(Resources2.ViewIds.open).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CamerasActivity.class.getName(), open.getComponent().getClassName());

        CamerasActivity cameras = Robolectric.buildActivity(CamerasActivity.class, open).setup().get();
        settle(500);
        RecyclerView list = cameras.findViewById(R.id.mCamerasRecyclerView);
        // 23 cameras for region 0, the region resetApp selected.
        assertEquals(23, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // Row 0 is the first camera, whose page and stream are checked below.
        assertEquals("Lomnický štít I", ((TextView) row.findViewById(Resources2.ViewIds.title)).getText().toString());

        touch(list, row, MotionEvent.ACTION_DOWN);
        // Holding for a second between down and up turns the touch into a long press, which opens
        // the camera's web page as ACTION_VIEW.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(list, row, MotionEvent.ACTION_UP);
        Intent page = shadowOf(cameras).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.vt.sk/stredisko/info-o-stredisku/webkamery", page.getDataString());

        // A down and an up with no time between them make a tap, which opens the fullscreen player
        // with the stream in the URL extra.
        touch(list, row, MotionEvent.ACTION_DOWN);
        touch(list, row, MotionEvent.ACTION_UP);
        Intent video = shadowOf(cameras).getNextStartedActivity();
        assertEquals(WebCamFullscreenActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(STREAM, video.getStringExtra("URL"));

        WebCamFullscreenActivity player = Robolectric.buildActivity(WebCamFullscreenActivity.class, video).setup().get();
        ShadowVideoView videoView = shadowOf((VideoView) player.findViewById(R.id.a_fullscreen_videoview));
        assertEquals(STREAM, videoView.getVideoURIString());
        // The player starts the video as soon as it is set up.
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        // A reported error is handled (onError returns true) by showing the cant_play_video
        // dialog.
        assertTrue(videoView.getOnErrorListener().onError(null, 1, 0));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.cant_play_video), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the button's click finish the player activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }

    @Test
    public void stillTileOpensPreviewOfItsImage() throws Exception {
        // Saved before start, so MainActivity opens with region 1 and its camera strip.
        PreferencesHelper.saveLocation(1, context);
        MainActivity main = startMain().get();
        RecyclerView strip = section(main, LayerKeys.camStripKey).requireView().findViewById(Resources2.ViewIds.mHomeCamerasRecyclerView);
        // Adapter position 1 of that strip is a still-image camera; tapping it opens
        // ImagePreviewActivity with the camera's image address and title as extras.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://skitelgart.sk/cams/TresnikNadol000.jpg", preview.getStringExtra("URL"));
        assertEquals("Telgárt - Tresník", preview.getStringExtra("TITLE"));

        Activity image = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        // Settling lets the image request answer, so the preview holds a drawable.
        settle(1000);
        assertNotNull(((ImageView) image.findViewById(Resources2.ViewIds.image)).getDrawable());
    }

    private static void touch(RecyclerView list, View row, int action) {
        long now = SystemClock.uptimeMillis();
        // Aims at the row's centre in list coordinates, since getX and getY are relative to the
        // list; the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f, 0);
        list.dispatchTouchEvent(event);
        // Recycling returns the event to the pool after it is dispatched.
        event.recycle();
    }
}
