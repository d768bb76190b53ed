/*
 * Binds one camera row in a RecyclerView: it sets the title, loads a thumbnail and wires tap and
 * long-press actions. bind chooses between a network load and a cache-only load. A network load is
 * used when mobile data is allowed or the item is marked downloaded; otherwise the load is
 * cache-only. The download hint and placeholder are shown to match that choice. loadImage loads
 * direct image addresses at once, while other addresses are first resolved through ImagePositions
 * and an asynchronous loader, whose answer is written back to the selected location's thumb list
 * and to the item. A tap either fetches a row that was offered only from cache or opens the
 * fullscreen or preview screen, and a long press opens the item's link in a custom tab.
 */
package com.telbevia.idemhore.ui.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.telbevia.idemhore.MainActivity;
import com.telbevia.idemhore.Resources2;
import com.telbevia.idemhore.image.position.ImagePositions;
import com.telbevia.idemhore.forecast.BrowserBuilderHolder;
import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.ui.cameras.WebCamFullscreenActivity;
import com.telbevia.idemhore.ui.home.model.CameraItem;
import com.telbevia.idemhore.ui.widget.FontAwesomeTextView;
import com.telbevia.idemhore.util.ImageLoader;

public final class CameraViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final TextView titleView;
    private final View placeholderView;
    private final View downloadHint;
    /**
     * Shows one of two glyph codes, chosen in bind by whether the item has a fullscreen URL.
     */
    private final FontAwesomeTextView stripTypeIcon;
    // The item of the latest bind, so an image address resolved for an earlier item is not shown
    private CameraItem boundItem;

    /**
     * Each child view is looked up once here, so binds do no view searches; every lookup is
     * checked non-null, so a layout lacking any of these ids throws at construction.
     */
    public CameraViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        View title = view.findViewById(Resources2.ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(title, "itemView.title");
        this.titleView = (TextView) title;
        View cameraImage = view.findViewById(Resources2.ViewIds.cameraImageView);
        Intrinsics.checkExpressionValueIsNotNull(cameraImage, "itemView.cameraImageView");
        this.imageView = (ImageView) cameraImage;
        View stripIcon = view.findViewById(Resources2.ViewIds.cameraStripTypeIcon);
        Intrinsics.checkExpressionValueIsNotNull(stripIcon, "itemView.cameraStripTypeIcon");
        this.stripTypeIcon = (FontAwesomeTextView) stripIcon;
        View tapToDownload = view.findViewById(Resources2.ViewIds.tap_to_download);
        Intrinsics.checkExpressionValueIsNotNull(tapToDownload, "itemView.tap_to_download");
        this.downloadHint = tapToDownload;
        View placeholder = view.findViewById(Resources2.ViewIds.placeholder);
        Intrinsics.checkExpressionValueIsNotNull(placeholder, "itemView.placeholder");
        this.placeholderView = placeholder;
    }

    /**
     * Rows are recycled, so everything is reset on each bind, including both listeners, which
     * capture this call's item.
     */
    public final void bind(final CameraItem cameraItem) {
        Intrinsics.checkParameterIsNotNull(cameraItem, "item");
        this.boundItem = cameraItem;
        this.titleView.setText(cameraItem.getTitle());
        // Example: mobile data off and item not downloaded gives a cache-only load, a visible
        // download hint and a hidden placeholder; turning either condition true gives a normal
        // load with the hint hidden.
        if (MainActivity.Companion.isMobileDataAllowed() || cameraItem.isDownloaded()) {
            loadImage(cameraItem, false);
            this.downloadHint.setVisibility(View.INVISIBLE);
            this.placeholderView.setVisibility(View.VISIBLE);
        } else {
            loadImage(cameraItem, true);
            this.downloadHint.setVisibility(View.VISIBLE);
            this.placeholderView.setVisibility(View.INVISIBLE);
        }
        this.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                CameraViewHolder.handleClick(CameraViewHolder.this, cameraItem);
            }
        });
        this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public final boolean onLongClick(View view) {
                return CameraViewHolder.handleLongClick(CameraViewHolder.this, cameraItem);
            }
        });
        // An empty fullscreen URL picks the second glyph; handleItemAction uses the same test to
        // choose between fullscreen and preview.
        if (!Intrinsics.areEqual(cameraItem.getFullscreenUrl(), "")) {
            this.stripTypeIcon.setText("\uf03d");
        } else {
            this.stripTypeIcon.setText("\uf030");
        }
    }

    private final void loadImage(final CameraItem cameraItem, final boolean cacheOnly) {
        // The suffix test is case-sensitive, so an address ending in ".JPG" is not treated as a
        // direct image and goes through resolution instead.
        if (StringsKt.endsWith(cameraItem.getUrl(), ".jpg", false) || StringsKt.endsWith(cameraItem.getUrl(), ".jpeg", false) || StringsKt.endsWith(cameraItem.getUrl(), ".cgi", false) || StringsKt.endsWith(cameraItem.getUrl(), ".png", false) || StringsKt.endsWith(cameraItem.getUrl(), ".php", false)) {
            ImageLoader.load(this.imageView, cameraItem.getUrl(), cacheOnly);
        } else {
            // Not a direct image link: resolve the actual image address first
            final ImagePositions.ImagePosition findPosition = ImagePositions.Companion.findImagePosition(cameraItem.getUrl());
            // When no position is found for the address, no image is requested.
            if (findPosition != null) {
                com.telbevia.idemhore.forecast.ImageLoader.factory.loadImage(findPosition.getImage(), new Callback() {
                    @Override
                    public void onResult(Object response) {
                        try {
                            // The resolved address is stored in the app store and on the item, so
                            // later binds reuse it; it is loaded only while the row still shows
                            // this item. Any failure here, such as a non-string response, is
                            // swallowed and no image is loaded.
                            SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraThumbsList().set(findPosition.getPositionInList(), (String) response);
                            cameraItem.setUrl((String) response);
                            if (CameraViewHolder.this.boundItem == cameraItem) ImageLoader.load(CameraViewHolder.this.getImageView(), (String) response, cacheOnly);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        }
    }

    /**
     * Static bridges called by the listeners set in bind.
     */
    public static final void handleClick(CameraViewHolder cameraViewHolder, CameraItem cameraItem) {
        cameraViewHolder.handleItemAction(cameraItem);
    }

    public static final boolean handleLongClick(CameraViewHolder cameraViewHolder, CameraItem cameraItem) {
        return cameraViewHolder.onLongPress(cameraItem);
    }

    /**
     * The URL travels in the "URL" extra, and the row's own context starts the activity.
     */
    private final void openFullscreen(String url) {
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        Intent intent = new Intent(context, WebCamFullscreenActivity.class);
        intent.putExtra("URL", url);
        View view2 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        view2.getContext().startActivity(intent);
    }

    private final void handleItemAction(CameraItem cameraItem) {
        // All three must hold: data not allowed, item not downloaded, and nothing drawn yet; the
        // tap then marks the item downloaded and loads it with network allowed, so a later bind
        // takes the normal branch and a second tap opens a screen.
        if (!MainActivity.Companion.isMobileDataAllowed() && !cameraItem.isDownloaded() && this.imageView.getDrawable() == null) {
            cameraItem.setDownloaded(true);
            loadImage(cameraItem, false);
        } else if (!Intrinsics.areEqual(cameraItem.getFullscreenUrl(), "")) {
            openFullscreen(cameraItem.getFullscreenUrl());
        } else {
            openPreview(cameraItem);
        }
    }

    /**
     * Any exception from building the custom tab or launching it is printed and swallowed, so a
     * bad link does nothing visible.
     */
    private final void openUrl(String url) {
        try {
            CustomTabsIntent customTabsIntent = BrowserBuilderHolder.factory.buildClient();
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            customTabsIntent.launchUrl(view.getContext(), Uri.parse(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private final boolean onLongPress(CameraItem cameraItem) {
        openUrl(cameraItem.getLinkUrl());
        return true;
    }

    /**
     * The URL sent is the item's current one, which loadImage may already have replaced with a
     * resolved address.
     */
    private final void openPreview(CameraItem cameraItem) {
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("URL", cameraItem.getUrl());
        intent.putExtra("TITLE", cameraItem.getTitle());
        View view2 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        view2.getContext().startActivity(intent);
    }

    /**
     * Read by the resolution callback, which runs outside the holder's instance methods.
     */
    public final ImageView getImageView() {
        return this.imageView;
    }
}
