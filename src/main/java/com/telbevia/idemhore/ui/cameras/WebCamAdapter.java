/*
 * Feeds a list of camera items into a RecyclerView: each row is inflated from the cameras item
 * layout and handed to a WebCamViewHolder, which binds the item at its position. The list is kept
 * by reference, not copied, so the row count follows its current size.
 */
package com.telbevia.idemhore.ui.cameras;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.util.ImageLoader;

import java.util.ArrayList;

public final class WebCamAdapter extends RecyclerView.Adapter<WebCamViewHolder> {
    private final ArrayList<CameraItem> webCams;

    @Override
    public int getItemCount() {
        return webCams.size();
    }

    /**
     * The list must not be null, or the Kotlin parameter check throws.
     */
    public WebCamAdapter(ArrayList<CameraItem> webCams) {
        super();
        Intrinsics.checkParameterIsNotNull(webCams, "webCams");
        this.webCams = webCams;
    }

    @Override
    public void onBindViewHolder(WebCamViewHolder webCamViewHolder, int position) {
        webCamViewHolder.bind(this.webCams.get(position));
    }

    @Override
    public WebCamViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return new WebCamViewHolder(ImageLoader.inflate(viewGroup, R.layout.li_cameras_item));
    }
}
