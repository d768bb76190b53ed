/*
 * Gives navigation menu items a rounded background drawable tinted with a color state list. Each
 * constructor ends in the two-argument one, which calls the superclass with style attribute 0 and
 * then replaces the item background.
 */
package com.telbevia.idemhore.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.navigation.NavigationView;
import com.telbevia.idemhore.R;

/** Navigation view whose items use a rounded, tinted background */
public final class MaterialNavigationView extends NavigationView {
    public MaterialNavigationView(Context context) {
        this(context, null);
    }

    public MaterialNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setItemBackground(createItemBackground());
    }

    // the style attribute is not passed on
    public MaterialNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private Drawable createItemBackground() {
        Drawable itemBackground = AppCompatResources.getDrawable(getContext(), R.drawable.navigation_item_background_rounded_rect);
        // If the drawable cannot be resolved, null is passed on as the item background.
        if (itemBackground != null) {
            ColorStateList rippleColor = AppCompatResources.getColorStateList(getContext(), R.color.primary_overlay_changeable);
            // Mutating first keeps the tint from reaching other drawables loaded from the same
            // resource, which share their state.
            itemBackground = itemBackground.mutate();
            // Wrapping lets the tint list apply through the compat layer on older platform levels.
            itemBackground = DrawableCompat.wrap(itemBackground);
            itemBackground.setTintList(rippleColor);
        }
        return itemBackground;
    }
}
