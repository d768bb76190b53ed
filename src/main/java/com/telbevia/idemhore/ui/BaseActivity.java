package com.telbevia.idemhore.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telbevia.idemhore.ui.window.WindowUtils;

import java.util.HashMap;

/**
 * Base class for the app's activities. Applies the status bar style on creation.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Saving views referenced using {@link #findViewById} to cache here.
     * {@link #findViewById} search the entire hierarchy from where we are looking viewId,
     * can negatively hit phone's performances.
     */
    private HashMap<Integer, View> viewCache;
    private final boolean lightStatusBar;

    public BaseActivity() {
        this(true);
    }

    /**
     * The default constructor passes true. The flag is applied in onCreate after super, so
     * subclasses must pick it through this constructor.
     */
    public BaseActivity(boolean lightStatusBar) {
        this.lightStatusBar = lightStatusBar;
    }

    /**
     * Getting view from cache, if is not cached then it will be get with {@link #findViewById} and saved to cache
     * (can be null)
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A null result is stored too, but get then returns null again, so a missing id is
            // searched again on every call.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.Companion.applyStatusBarStyle(this, lightStatusBar);
    }
}
