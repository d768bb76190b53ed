/*
 * setupListeners prepares the WebView, and either the overlay's start button or a refresh calls
 * loadPage. loadPage marks the WebView with webview_tag when it starts loading. updateOverlay
 * reads that tag together with MainActivity's mobile-data rule to decide whether the overlay still
 * blocks the page.
 */
package com.telbevia.idemhore.ui.home.forecast

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import com.telbevia.idemhore.MainActivity
import com.telbevia.idemhore.R
import com.telbevia.idemhore.Resources2
import com.telbevia.idemhore.ui.widget.HidingWebViewClient

/**
 * The lightning map of SHMU in a WebView. On mobile data an overlay covers it until the user taps
 * start, so no data is used without consent.
 */
class LightningFragment : BaseFragment() {
    override val layoutId: Int = R.layout.f_lightnings

    private val pageUrl = "https://www.shmu.sk/sk/?page=1&id=meteo_blesky"

    override fun setupListeners() {
        val webView = requireView().findViewById<WebView>(Resources2.ViewIds.lightningsWebView)
        webView.setBackgroundColor(Color.TRANSPARENT)
        // The client hides the page's cookie banner by script and the progress when loading ends.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = HidingWebViewClient(requireView().findViewById(Resources2.ViewIds.lightningsProgress))
        // The overlay is hidden directly rather than through updateOverlay, which would keep it
        // visible while the tag is still unset.
        requireView().findViewById<View>(Resources2.ViewIds.lightingsStart).setOnClickListener {
            requireView().findViewById<View>(Resources2.ViewIds.lightningsWebViewOverlay).visibility = View.GONE
            loadPage()
        }
        requireView().findViewById<View>(Resources2.ViewIds.menuLightnings).setOnClickListener {
            showSourceMenu(it, pageUrl)
        }
        // Nothing is loaded here; only the overlay is set, and loading waits for start or refresh.
        updateOverlay()
    }

    override fun refresh() {
        // MainActivity may refresh before the view exists or after it is gone.
        if (view != null && !updateOverlay()) loadPage()
    }

    /**
     * Shows the overlay, and returns true, only on mobile data before the page was loaded once.
     */
    private fun updateOverlay(): Boolean {
        // Comparing with == true makes a missing tag (null) count as not loaded.
        val loaded = requireView().findViewById<WebView>(Resources2.ViewIds.lightningsWebView).getTag(R.id.webview_tag) == true
        // Example: with mobile data not allowed and no tag, shown is true; after a start tap the
        // tag is true, so shown is false even on mobile data.
        val shown = !MainActivity.isMobileDataAllowed() && !loaded
        requireView().findViewById<View>(Resources2.ViewIds.lightningsWebViewOverlay).visibility =
            if (shown) View.VISIBLE else View.GONE
        return shown
    }

    private fun loadPage() {
        requireView().findViewById<View>(Resources2.ViewIds.lightningsProgress).visibility = View.VISIBLE
        val webView = requireView().findViewById<WebView>(Resources2.ViewIds.lightningsWebView)
        webView.loadUrl(pageUrl)
        // The tag lives on the WebView, so a recreated view starts without it and shows the
        // overlay again on mobile data.
        webView.setTag(R.id.webview_tag, true)
    }
}
