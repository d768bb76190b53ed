/*
 * Shows the current location's weather page in a WebView behind a mobile-data notice.
 * setupListeners prepares the WebView and the notice without loading anything. initialize loads
 * the page when updateMobileDataLabel leaves the notice hidden, and a tap on the notice loads the
 * page and hides the notice. loadWeatherPage adapts the location's URL to dark mode and the device
 * language, then marks the WebView with webview_tag so the notice stays hidden afterwards.
 */
package com.telbevia.idemhore.ui.home.forecast;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.telbevia.idemhore.MainActivity;
import com.telbevia.idemhore.R;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.util.ImageLoader;
import com.telbevia.idemhore.Resources2.ViewIds;

import java.util.HashMap;
import java.util.Locale;

public final class WeatherWebViewFragment extends BaseFragment {
   /**
    * This cache is created by the first findViewById call, so clearViewCache must allow null.
    */
   private HashMap viewCache;
   /**
    * Returned by getLayoutId, the accessor behind BaseFragment's layoutId, so onCreateView
    * inflates the layout that the constructor sets.
    */
   private int layoutId;

   public static final void onMobileDataClicked(WeatherWebViewFragment fragment) {
      fragment.loadWeatherPage();
   }

   // Shows the mobile data notice unless on Wi-Fi or the page was already loaded.
   private final boolean updateMobileDataLabel() {
      boolean shown;
      if(MainActivity.Companion.isMobileDataAllowed() == true) {
         shown = false;
      } else if(Intrinsics.areEqual(this.findViewById(ViewIds.weatherWebView).getTag(R.id.webview_tag), Boolean.valueOf(true))) {
         // A tag of true means the page was loaded once, so no notice comes back, even on mobile
         // data.
         shown = false;
      } else {
         FrameLayout label = (FrameLayout)this.findViewById(ViewIds.mobileDataLabel);
         Intrinsics.checkExpressionValueIsNotNull(label, "mobileDataLabel");
         label.setVisibility(View.VISIBLE);
         shown = true;
      }

      // Both no-notice cases hide the label here, which removes a notice that was shown earlier.
      if(!shown) {
         FrameLayout label = (FrameLayout)this.findViewById(ViewIds.mobileDataLabel);
         Intrinsics.checkExpressionValueIsNotNull(label, "mobileDataLabel");
         label.setVisibility(View.GONE);
      }

      return shown;
   }

   private final void loadWeatherPage() {
      String url = SelectedLocation.INSTANCE.getCurrentLocation().getWebViewWeatherURL();
      FragmentActivity activity = this.getActivity();
      if(activity == null) {
         // With no activity this fails with a NullPointerException, so the fragment must be
         // attached.
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
      if(ImageLoader.isDarkMode(activity)) {
         // In dark mode, the light layout parameter in the location URL is swapped for the dark
         // one.
         url = StringsKt.replace(url, "layout=light", "layout=dark", false);
      }

      Locale locale = Locale.getDefault();
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.getDefault()");
      // Locales other than Slovak get the English path instead of the Slovak one.
      if(!Intrinsics.areEqual(locale.getLanguage(), "sk")) {
         // Example: with dark mode on and a device language other than Slovak, a URL holding
         // "com/sk/weather" and "layout=light" gets both parts replaced; matching is
         // case-sensitive because ignoreCase is false.
         url = StringsKt.replace(url, "com/sk/weather", "com/en/weather", false);
      }

      ((WebView)this.findViewById(ViewIds.weatherWebView)).loadUrl(url);
      ((WebView)this.findViewById(ViewIds.weatherWebView)).setTag(R.id.webview_tag, Boolean.valueOf(true));
   }

   @Override
   protected int getLayoutId() {
      return this.layoutId;
   }

   @Override
   public void setupListeners() {
      this.findViewById(ViewIds.weatherWebView).setBackgroundColor(Color.TRANSPARENT);
      // Only sets the notice's visibility and ignores the returned flag; loading is left to
      // initialize and to the notice's click.
      this.updateMobileDataLabel();
      this.findViewById(ViewIds.mobileDataLabel).setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            // Loading first sets the tag, and then the label is hidden directly.
            WeatherWebViewFragment.onMobileDataClicked(WeatherWebViewFragment.this);
            FrameLayout label = (FrameLayout)WeatherWebViewFragment.this.findViewById(ViewIds.mobileDataLabel);
            Intrinsics.checkExpressionValueIsNotNull(label, "mobileDataLabel");
            label.setVisibility(View.GONE);
         }
      });
   }

   @Override
   public View findViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         view = this.getView();
         // Before the view exists, the result is null and nothing is cached.
         if(view == null) {
            return null;
         } else {
            view = view.findViewById(id);
            // A null result is stored too, but the next get sees null and looks the view up again.
            this.viewCache.put(id, view);
            return view;
         }
      } else {
         return view;
      }
   }

   /**
    * Needs the view: without one, findViewById returns null and the lookups in
    * updateMobileDataLabel throw.
    */
   public void initialize() {
      // On mobile data the page is not loaded until the notice is tapped, so no data is used
      // without consent.
      if(!this.updateMobileDataLabel()) {
         this.loadWeatherPage();
      }

   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public WeatherWebViewFragment() {
      this.layoutId = R.layout.f_weather_webview;
   }
}
