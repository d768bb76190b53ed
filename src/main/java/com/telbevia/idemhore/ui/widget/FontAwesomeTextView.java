/*
 * Applies an icon font from the app's assets to every instance, loading it once into a static
 * field that all instances share.
 */
package com.telbevia.idemhore.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontAwesomeTextView extends AppCompatTextView {
    /**
     * Shared by all instances for the life of the process; the context of the first instance built
     * supplies the assets.
     */
    private static Typeface typeface;

    public FontAwesomeTextView(Context context) {
        this(context, null);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // cache font to save performance
        if (typeface == null) typeface = Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.otf");
        setTypeface(typeface);
    }
}
