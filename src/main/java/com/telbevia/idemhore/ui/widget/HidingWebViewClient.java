/*
 * Hides the supplied loading view when a page finishes or a load error is reported. Half a second
 * after a page finishes, it runs script that hides the first element with class cookie_div.
 * Requests whose URL contains "google" or "consent" get an empty text response in place of the
 * real resource.
 */
package com.telbevia.idemhore.ui.widget;

import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class HidingWebViewClient extends WebViewClient {
    private View loadingView;

    public HidingWebViewClient(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // hide the cookie banner shortly after the page has loaded
        new Handler().postDelayed(new Runnable()  {
            @Override public void run()  {
                if (view != null) view.loadUrl("javascript:document.getElementsByClassName('cookie_div')[0].setAttribute(\"style\",\"display:none;\");");
            }
        }, 500);
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // This callback can fire for subresources as well as the main page, so a failing
        // sub-request also hides the loading view.
        if (loadingView != null) loadingView.setVisibility(View.GONE);
    }

    /** Returns an empty response for URLs containing "google" or "consent" */
    @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        // Case-sensitive, unlike the consent check below, which lowercases the URL first.
        if (url.contains("google")) {
            response = new WebResourceResponse("text/plain","utf-8", new ByteArrayInputStream("".getBytes(StandardCharsets.UTF_8)));
        } else if (url.toLowerCase(Locale.ROOT).contains("consent")) {
            response = new WebResourceResponse("text/plain","utf-8", new ByteArrayInputStream("".getBytes(StandardCharsets.UTF_8)));
        } else {
            // The default returns null, which lets the WebView load the resource normally.
            response = super.shouldInterceptRequest(view, url);
        }
        return response;
    }
}
