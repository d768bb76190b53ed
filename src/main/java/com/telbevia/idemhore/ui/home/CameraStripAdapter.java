/*
 * Shows camera items in a strip where every row gets the fixed width and height passed to the
 * constructor. Rows are inflated from the strip item layout, sized once when created, and then
 * bound through bindItem to the item at each position. setItems only swaps the list reference, and
 * redrawing is left to the adapter's notify methods.
 */
package com.telbevia.idemhore.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.ui.home.model.CameraItem;
import com.telbevia.idemhore.ui.home.viewholder.CameraViewHolder;
import com.telbevia.idemhore.util.ImageLoader;

import java.util.List;

public final class CameraStripAdapter extends RecyclerView.Adapter<CameraViewHolder> {
    private List<CameraItem> items;
    private int itemWidth;
    private int itemHeight;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(CameraViewHolder cameraViewHolder, int position) {
        this.bindItem(cameraViewHolder, position);
    }

    public final void setItems(List<CameraItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        this.items = list;
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        CameraViewHolder cameraViewHolder = new CameraViewHolder(ImageLoader.inflate(viewGroup, R.layout.li_camera_strip_item));
        View view = cameraViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object)view, "viewHolder.itemView");
        // Sizing happens here and not on bind, so each row is sized once and keeps that size when
        // it is recycled; the values are pixels, as LayoutParams expects.
        view.getLayoutParams().width = this.itemWidth;
        view = cameraViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull((Object)view, "viewHolder.itemView");
        view.getLayoutParams().height = this.itemHeight;
        return cameraViewHolder;
    }

    /**
     * Reads from the current list, so a list swapped in by setItems is used from the next bind on;
     * a position outside that list throws.
     */
    public void bindItem(CameraViewHolder cameraViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(cameraViewHolder, "holder");
        cameraViewHolder.bind(this.items.get(position));
    }

    public CameraStripAdapter(List<CameraItem> items, int itemWidth, int itemHeight) {
        super();
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }
}
