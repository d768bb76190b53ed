/*
 * Shrinks the text one pixel at a time until the last laid-out line needs no ellipsis, and
 * restores the remembered size whenever new text is set. defaultTextSize holds that restore size
 * in pixels. The setTextSize override rewrites it on every call, so onMeasure saves it and puts it
 * back around its own shrinking call.
 */
package com.telbevia.idemhore.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Subclass of TextView which reduces its textSize by 1 while an ellipsis is applied (text too long)
 */
public final class FixedLineTextView extends TextView {
    private Float defaultTextSize;

    public FixedLineTextView(Context context) {
        this(context, null);
    }

    public FixedLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Overwrites any value stored during the super constructor. The restore size starts as
        // the size the attributes gave until setTextSize is called again.
        defaultTextSize = getTextSize();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                if (ellipsisCount > 0) {
                    float defaultSize = getTextSize();
                    if (this.defaultTextSize == null) this.defaultTextSize = defaultSize;
                    // Keeps the restore size, since the setTextSize call below overwrites the
                    // field with the shrunk size.
                    float newDefaultTextSize = this.defaultTextSize;
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize - 1);
                    this.defaultTextSize = newDefaultTextSize;
                    // Measuring again runs onMeasure again, so the shrink repeats: a 16px text
                    // still ellipsized at 15px goes on to 14px, and so on until no ellipsis
                    // remains.
                    measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    @Override public void setText(CharSequence text, TextView.BufferType type) {
        // Resets to the remembered size first so each new text starts from the full size; the
        // field is null only while no size has been recorded.
        if (defaultTextSize != null) setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        super.setText(text, type);
        requestLayout();
    }

    @Override public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        Context context = getContext();
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        // Stores the size converted to pixels, e.g. 14sp at a scaled density of 2 becomes 28px;
        // with COMPLEX_UNIT_PX the size is kept as given.
        defaultTextSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
    }
}
