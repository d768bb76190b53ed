/*
 * Stateless static helpers: inflate and load serve list rows, and isDarkMode passes the activity
 * on to WindowUtils for the night mode check.
 */
package com.telbevia.idemhore.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telbevia.idemhore.ui.window.WindowUtils;

/**
 * View helpers of the lists and sections: row inflation, image loading through Glide, and the
 * night mode check.
 */
public final class ImageLoader {
    /**
     * The constructor is private, so the class is never instantiated.
     */
    private ImageLoader() {
    }

    /**
     * Inflates a row layout for parent without attaching it, as RecyclerView adapters need.
     */
    public static View inflate(ViewGroup parent, int layout) {
        // The parent supplies the layout parameters for the row's root, while attachToRoot false
        // leaves adding the row to the parent.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /**
     * Loads url into imageView. With cacheOnly nothing is downloaded: only an image Glide already
     * holds is shown. Skipping the memory cache makes Glide ask again for an address that this
     * view already shows, instead of replaying that finished request, so a refresh that cleared the
     * disk cache downloads the new picture.
     */
    public static void load(ImageView imageView, String url, boolean cacheOnly) {
        // Glide.with(imageView) ties the request to the view's lifecycle, and into replaces any
        // earlier request on the same view.
        Glide.with(imageView)
                .load(url)
                .apply(new RequestOptions().onlyRetrieveFromCache(cacheOnly).skipMemoryCache(true))
                .into(imageView);
    }

    public static boolean isDarkMode(Activity activity) {
        return WindowUtils.Companion.isNightMode(activity);
    }
}
