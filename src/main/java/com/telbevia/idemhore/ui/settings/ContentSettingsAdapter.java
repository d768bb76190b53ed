/*
 * Lets the user reorder the home sections and turn them on or off. The data is MainActivity's
 * shared list of fragment tags, in which each tag is a section key followed by one flag character,
 * "1" for on and "0" for off. The adapter reads rows straight from that list, and moveSection
 * reorders it in place. Each row's switch rewrites the last character of its tag and records that
 * the layout changed. Touching a row's drag handle asks the owning activity to start a drag for
 * that row.
 */
package com.telbevia.idemhore.ui.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import com.telbevia.idemhore.MainActivity;
import com.telbevia.idemhore.R;
import com.telbevia.idemhore.Resources2;
import com.telbevia.idemhore.location.LayerKeys;
import com.telbevia.idemhore.util.PreferencesHelper;

public final class ContentSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the drag requests raised by row handles.
     */
    private final ContentSettingsActivity activity;

    public ContentSettingsAdapter(ContentSettingsActivity contentSettingsActivity) {
        Intrinsics.checkParameterIsNotNull(contentSettingsActivity, "activity");
        this.activity = contentSettingsActivity;
    }

    public final ContentSettingsActivity getActivity() {
        return this.activity;
    }

    @Override
    public int getItemCount() {
        // No copy is kept, so the count and bound rows always follow the shared list, including
        // reorders made by moveSection.
        return MainActivity.Companion.getFragmentTags().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // There is a single row type, so the view type argument is not used.
        return createSectionHolder(viewGroup, i);
    }

    public SectionViewHolder createSectionHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_content_settings, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        final SectionViewHolder sectionViewHolder = new SectionViewHolder(itemView);
        View view = sectionViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
        ((ImageView) view.findViewById(Resources2.ViewIds.handle)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View touched, MotionEvent event) {
                // A drag starts as soon as the handle is touched.
                // Returning true consumes every touch on the handle.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ContentSettingsAdapter.this.getActivity().startDrag(sectionViewHolder);
                }
                return true;
            }
        });
        return sectionViewHolder;
    }

    /**
     * The position must be within the shared list; the tag there is passed on unchanged, flag
     * character included.
     */
    public void bindSection(SectionViewHolder sectionViewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(sectionViewHolder, "holder");
        Object obj = MainActivity.Companion.getFragmentTags().get(i);
        Intrinsics.checkExpressionValueIsNotNull(obj, "sections[position]");
        sectionViewHolder.bind((String) obj);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindSection((SectionViewHolder) holder, i);
    }

    /**
     * The target index refers to the list after removal. Example: [A, B, C] with from 0 and to 2
     * becomes [B, C] and then [B, C, A]. Only the list is changed here.
     */
    public final void moveSection(int from, int to) {
        Object obj = MainActivity.Companion.getFragmentTags().get(from);
        Intrinsics.checkExpressionValueIsNotNull(obj, "sections[from]");
        String section = (String) obj;
        MainActivity.Companion.getFragmentTags().remove(from);
        MainActivity.Companion.getFragmentTags().add(to, section);
    }

    /**
     * Holds one section row; its views are looked up on each use rather than stored.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public SectionViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
        }

        // Returns the section's drawable when icon is true, otherwise its label string
        private final int getIconResource(String item, boolean icon) {
            // Each key is compared with the same StringsKt.dropLast(item, 1) value that the listener keeps
            // when it rewrites the flag. So a section maps to the same icon and label whether it
            // is on or off. A tag matching no key yields -1.
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getCamStripKey())) {
                return icon ? R.drawable.sections_cams : R.string.live_view_label;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getShmuWeatherKey())) {
                return icon ? R.drawable.sections_shmu : R.string.weather_forecast_and_warnings_shmu;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getOtherWeatherKey())) {
                return icon ? R.drawable.sections_others : R.string.weather_forecast_other_sources;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getWarningsKey())) {
                return icon ? R.drawable.sections_warnings : R.string.warnings;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getWebviewWeatherKey())) {
                return icon ? R.drawable.sections_weather_webview : R.string.forecast_meteoblue;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getMeteogramsKey())) {
                return icon ? R.drawable.sections_meteograms : R.string.meteograms;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getRadarKey())) {
                // Example: a tag made of the radar key plus "1" or "0" yields sections_radar for
                // an icon and radar_images for a label.
                return icon ? R.drawable.sections_radar : R.string.radar_images;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getLightningKey())) {
                return icon ? R.drawable.sections_light : R.string.lightnings_label;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getCloudinessKey())) {
                return icon ? R.drawable.sections_cloudiness : R.string.cloudiness_images;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getMountainServiceKey())) {
                return icon ? R.drawable.sections_hzs : R.string.mountain_rescue_service;
            }
            if (Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getAvalancheKey())) {
                return icon ? R.drawable.sections_avalanche : R.string.avalanche_situation;
            }
            return Intrinsics.areEqual(StringsKt.dropLast(item, 1), LayerKeys.Companion.getCommunityKey()) ? icon ? R.drawable.sections_community : R.string.community : -1;
        }

        /**
         * Enabled rows are fully opaque; disabled rows dim the icon wrapper and icon to 0.5 and
         * the name to 0.6.
         */
        private final void setItemAlpha(boolean enabled) {
            if (enabled) {
                View view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                FrameLayout frameLayout = (FrameLayout) view.findViewById(Resources2.ViewIds.iconWrapper);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "itemView.iconWrapper");
                frameLayout.setAlpha(1.0f);
                View view2 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
                ImageView imageView = (ImageView) view2.findViewById(Resources2.ViewIds.icon);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.icon");
                imageView.setAlpha(1.0f);
                View view3 = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
                TextView textView = (TextView) view3.findViewById(Resources2.ViewIds.name);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.name");
                textView.setAlpha(1.0f);
                return;
            }
            View view4 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            FrameLayout frameLayout2 = (FrameLayout) view4.findViewById(Resources2.ViewIds.iconWrapper);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout2, "itemView.iconWrapper");
            frameLayout2.setAlpha(0.5f);
            View view5 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            ImageView imageView2 = (ImageView) view5.findViewById(Resources2.ViewIds.icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.icon");
            imageView2.setAlpha(0.5f);
            View view6 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
            TextView textView2 = (TextView) view6.findViewById(Resources2.ViewIds.name);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.name");
            textView2.setAlpha(0.6f);
        }

        /**
         * Static bridge used by the switch listener to reach the private alpha setter.
         */
        public static final void applyAlpha(SectionViewHolder sectionViewHolder, boolean enabled) {
            sectionViewHolder.setItemAlpha(enabled);
        }

        /**
         * The listener is installed before setChecked. So when a recycled switch's state differs
         * from this tag's flag, setChecked fires it at once: it writes back an identical tag,
         * corrects the alpha and sets the layout-changed flag.
         */
        public final void bind(String item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            Switch toggle = (Switch) view.findViewById(Resources2.ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(toggle, "itemView.toggle");
            setItemAlpha(toggle.isChecked());
            // The current tag is held in a mutable box so the listener can replace it after each
            // toggle and find the row's entry again on the next one.
            final Ref.ObjectRef itemRef = new Ref.ObjectRef();
            itemRef.element = item;
            View view2 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
            TextView textView = (TextView) view2.findViewById(Resources2.ViewIds.name);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.name");
            View view3 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
            Context context = view3.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
            // Every tag must match one of the known keys, since Resources.getText throws
            // Resources.NotFoundException for the -1 returned otherwise.
            textView.setText(context.getResources().getText(getIconResource((String) itemRef.element, false)));
            View view4 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            ((Switch) view4.findViewById(Resources2.ViewIds.toggle)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean checked) {
                    SectionViewHolder.applyAlpha(SectionViewHolder.this, checked);
                    // indexOf finds the first equal entry; if this tag is no longer in the list it
                    // returns -1, and the set call below then throws IndexOutOfBoundsException.
                    int indexOf = MainActivity.Companion.getFragmentTags().indexOf((String) itemRef.element);
                    // The last character of a section tag marks whether the section is enabled
                    StringBuilder builder = new StringBuilder();
                    builder.append(StringsKt.dropLast((String) itemRef.element, 1));
                    // Example: a tag "K1" switched off becomes "K0", keeping the key part
                    // unchanged.
                    builder.append(checked ? "1" : "0");
                    String tag = builder.toString();
                    MainActivity.Companion.getFragmentTags().set(indexOf, tag);
                    itemRef.element = tag;
                    View itemView = SectionViewHolder.this.itemView;
                    TextView nameView = (TextView) itemView.findViewById(Resources2.ViewIds.name);
                    Context itemContext = itemView.getContext();
                    nameView.setText(itemContext.getResources().getText(SectionViewHolder.this.getIconResource((String) itemRef.element, false)));
                    // Only the first toggle while the flag is clear writes the preference; later
                    // toggles see the flag already set and skip the write.
                    if (!ContentSettingsActivity.Companion.isChanged()) {
                        PreferencesHelper.setLayoutChanged(true, itemView.getContext());
                        ContentSettingsActivity.Companion.setChanged(true);
                    }
                }
            });
            View view5 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            Switch toggle2 = (Switch) view5.findViewById(Resources2.ViewIds.toggle);
            Intrinsics.checkExpressionValueIsNotNull(toggle2, "itemView.toggle");
            // Any final character other than "1", including "0", leaves the switch off.
            toggle2.setChecked(StringsKt.endsWith((String) itemRef.element, "1", false));
            View view6 = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
            ((ImageView) view6.findViewById(Resources2.ViewIds.icon)).setImageResource(getIconResource((String) itemRef.element, true));
        }
    }
}
