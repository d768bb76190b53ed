/*
 * Inflates the warning item layout into this frame and makes a click on its parent view toggle the
 * event text between two lines and no line limit. The expanded flag records the current state.
 * setExpanded changes only that flag, so it sets the direction of the next toggle without touching
 * the text. View lookups go through findCachedView, which remembers each id's result.
 */
package com.telbevia.idemhore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telbevia.idemhore.R;
import com.telbevia.idemhore.Resources2;

import java.util.HashMap;

public final class ExpandableWarningView extends FrameLayout {
    private boolean expanded;

    public ExpandableWarningView(Context context) {
        this(context, null);
    }

    public ExpandableWarningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableWarningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.li_item_warning, this);
        findCachedView(Resources2.ViewIds.warningParent).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View v) {
                toggleMaxLines();
            }
        });
    }

    private void toggleMaxLines() {
        TextView textView = (TextView) findCachedView(Resources2.ViewIds.event);
        // Reads the flag before flipping it: when expanded, the text collapses to two lines,
        // otherwise the limit is lifted.
        textView.setMaxLines(expanded ? 2 : Integer.MAX_VALUE);
        expanded = !expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    private HashMap viewCache;
    public View findCachedView(int id) {
        // The map is created on first lookup. A null result is stored too, but because get then
        // returns null, the view is searched for again next time.
        if (viewCache == null) viewCache = new HashMap();
        Object view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return (View) view;
    }
}
