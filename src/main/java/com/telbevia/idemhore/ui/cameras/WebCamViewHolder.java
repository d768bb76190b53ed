/*
 * Binds one camera item into a list row: its title, a type glyph chosen by whether the item has a
 * video url, and its image. Urls ending in one of five known suffixes load at once. Other urls are
 * matched to an image position, whose image url is resolved asynchronously and then written into
 * the current location's thumbnail list and into the item before being shown. The boundItem field
 * is set on every bind, so a late result can skip a row that has since been reused for another
 * item.
 */
package com.telbevia.idemhore.ui.cameras;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.telbevia.idemhore.Resources2;
import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.image.position.ImagePositions;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.ui.widget.FontAwesomeTextView;
import com.telbevia.idemhore.util.ImageLoader;

public final class WebCamViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private ImageView cameraImage;
    private final FontAwesomeTextView typeIcon;
    // The item of the latest bind, so an image url resolved for an earlier item is not shown
    private CameraItem boundItem;

    /**
     * Runs on each reuse of the row; boundItem is set before anything else, so a callback still
     * pending for the previous item sees the change.
     */
    public final void bind(final CameraItem cameraItem) {
        Intrinsics.checkParameterIsNotNull(cameraItem, "item");
        this.boundItem = cameraItem;
        this.title.setText(cameraItem.getTitle());
        // video camera glyph for streams, photo camera glyph otherwise
        FontAwesomeTextView fontAwesomeTextView;
        String icon;
        // Only an empty video url gives the photo glyph; a null or non-empty value gives the video
        // glyph.
        if (!Intrinsics.areEqual(cameraItem.getVideoUrl(), "")) {
            fontAwesomeTextView = this.typeIcon;
            icon = "\uf03d";
        } else {
            fontAwesomeTextView = this.typeIcon;
            icon = "\uf030";
        }
        fontAwesomeTextView.setText(icon);
        // urls that are not a direct image are first resolved to an image url
        if (!(StringsKt.endsWith(cameraItem.getUrl(), ".jpg", false) || StringsKt.endsWith(cameraItem.getUrl(), ".jpeg", false) || StringsKt.endsWith(cameraItem.getUrl(), ".cgi", false) || StringsKt.endsWith(cameraItem.getUrl(), ".png", false) || StringsKt.endsWith(cameraItem.getUrl(), ".php", false))) {
            ImagePositions.ImagePosition imagePosition = ImagePositions.Companion.findImagePosition(cameraItem.getUrl());
            if (imagePosition != null) {
                // The image url arrives asynchronously, and the cache, the item and the view are
                // updated only when it does; the view only while it still shows this item.
                com.telbevia.idemhore.forecast.ImageLoader.factory.loadImage(imagePosition.getImage(), new Callback() {
                    @Override
                    public void onResult(Object response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        try {
                            // Any exception here, such as an index outside the thumbnail list, is
                            // caught and ends the callback before the item url and the view are
                            // updated.
                            SelectedLocation.INSTANCE.getCurrentLocation().getCameras().getCameraThumbsList().set(imagePosition.getPositionInList(), (String)response);
                            cameraItem.setUrl((String)response);
                            // Identity, not equals, is compared, so a distinct but equal item
                            // bound later still blocks this result.
                            if (WebCamViewHolder.this.boundItem == cameraItem) ImageLoader.load(WebCamViewHolder.this.getCameraImage(), (String)response, false);
                            return;
                        }
                        catch (Exception exception) {
                            return;
                        }
                    }
                });
                return;
            }
        } else {
            ImageLoader.load(this.cameraImage, cameraItem.getUrl(), false);
        }
    }

    public final ImageView getCameraImage() {
        return this.cameraImage;
    }

    /**
     * Looks up the three child views once per row; a missing view makes the Kotlin expression
     * check throw, so construction fails.
     */
    public WebCamViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "itemView");
        TextView titleView = (TextView)view.findViewById(Resources2.ViewIds.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.title");
        this.title = titleView;
        ImageView imageView = (ImageView)view.findViewById(Resources2.ViewIds.cameraImageView);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.cameraImageView");
        this.cameraImage = imageView;
        FontAwesomeTextView iconView = (FontAwesomeTextView)view.findViewById(Resources2.ViewIds.cameraTypeIcon);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "itemView.cameraTypeIcon");
        this.typeIcon = iconView;
    }
}
