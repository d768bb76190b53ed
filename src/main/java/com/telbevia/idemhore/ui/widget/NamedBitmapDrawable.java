/*
 * Pairs a bitmap drawable with a string name set at construction and returned by getName; the name
 * plays no part in drawing.
 */
package com.telbevia.idemhore.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable with a name
 */
public final class NamedBitmapDrawable extends BitmapDrawable {
    private String name;

    public NamedBitmapDrawable(Resources res, Bitmap bitmap, String name) {
        super(res, bitmap);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
