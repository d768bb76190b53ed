/*
 * Plays a camera's video stream full screen from the "URL" intent extra, with a close button that
 * appears once playback is prepared. A playback error shows a dialog whose close button finishes
 * the activity. The ad banner and hide-ads link work as on the cameras screen.
 */
package com.telbevia.idemhore.ui.cameras;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.telbevia.idemhore.R;
import com.telbevia.idemhore.ui.BaseActivity;
import com.telbevia.idemhore.ui.home.HideAdsDialog;
import com.telbevia.idemhore.util.ConsentManager;

public final class WebCamFullscreenActivity extends BaseActivity {
    private VideoView videoView;
    private View closeButton;

    public WebCamFullscreenActivity() {
        // Passes false so BaseActivity does not request light status bar icons here.
        super(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_camera_fullscreen);

        videoView = (VideoView) findViewById(R.id.a_fullscreen_videoview);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(view -> finish());

        // Uri.parse needs a non-null string, so the activity must be started with the "URL" extra,
        // as CamerasFragment does.
        Uri uri = Uri.parse(getIntent().getStringExtra("URL"));
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.setOnPreparedListener(player -> closeButton.setVisibility(View.VISIBLE));
        videoView.setOnErrorListener((player, what, extra) -> {
            DialogInterface.OnClickListener listener = (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
            };
            new AlertDialog.Builder(WebCamFullscreenActivity.this)
                    .setMessage(getString(R.string.cant_play_video))
                    .setPositiveButton(getString(R.string.close), listener)
                    .show();
            // Returning true marks the error as handled, so the completion listener is not called.
            return true;
        });

        ConsentManager.INSTANCE.requestConsentInfo((AdView) findViewCached(R.id.adView), this, false);
        ((TextView) findViewCached(R.id.hideAds)).setOnClickListener(view ->
                new HideAdsDialog().show(WebCamFullscreenActivity.this)
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the close button on pause; only the prepared listener makes it visible again.
        closeButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }
}
