/*
 * Shows sunrise and sunset times for the selected location in two TextViews, caching the formatted
 * times per location for one UTC day. loadSunTimes writes the cached text straight into the views
 * when the sunset timestamp is from the current day. Otherwise it downloads JSON on an IO thread,
 * and SunTimesResponseConsumer passes the response back on the main thread through handleResponse
 * to parseSunTimes, which formats, displays and caches both times. Failures are only printed by
 * SunTimesErrorLogger.
 */
package com.telbevia.idemhore.forecast;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.telbevia.idemhore.api.DownloadApi;
import com.telbevia.idemhore.locations.SelectedLocation;
import com.telbevia.idemhore.util.DateHelper;
import com.telbevia.idemhore.util.cache.Cache;
import com.telbevia.idemhore.util.cache.Cache.CacheEntry;
import com.telbevia.idemhore.util.cache.CacheProvider;

import java.io.IOException;
import java.nio.charset.Charset;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class SunTimesLoader {


    final public static SunTimesFetcher factory = new SunTimesFetcher();

    final public static class SunTimesFetcher {

        private SunTimesFetcher() {
        }

        // Lets the response consumer reach the private parser
        static void handleResponse(SunTimesFetcher fetcher, Response<ResponseBody> response, Cache cache,
                                   TextView sunsetView, TextView sunriseView, int locationNumber)
                throws IOException, JSONException {
            // handleResponse and parseSunTimes take sunsetView before sunriseView, the reverse of
            // the order loadSunTimes uses.
            fetcher.parseSunTimes(response, cache, sunsetView, sunriseView, locationNumber);
        }

        private void parseSunTimes(Response<ResponseBody> response, Cache cache,
                                   TextView sunsetView, TextView sunriseView, int locationNumber)
                throws IOException, JSONException {
            ResponseBody body = response != null ? response.body() : null;
            if (body == null) {
                Intrinsics.throwNpe();
            }
            byte[] resultBytes = body.bytes();
            // Decoded as UTF-8 and parsed as a JSON object; text that is not an object throws
            // JSONException.
            String infoData = new String(resultBytes, Charset.forName("UTF-8"));
            JSONObject jsonObject = new JSONObject(infoData);


            // A response without results, or whose results lack sunrise, changes nothing on screen
            // or in the cache.
            if (jsonObject.has("results")) {
                JSONObject jsonResults = jsonObject.getJSONObject("results");

                if (jsonResults.has("sunrise")) {
                    String rawSunrise = jsonResults.getString("sunrise");
                    // sunset is read only after sunrise is found; if sunset is absent, getString
                    // throws JSONException before any view changes.
                    String rawSunset = jsonResults.getString("sunset");

                    // The cache stores the formatted text, so cache hits display it without
                    // converting it again.
                    String sunset = DateHelper.formatter.formatUtcTimeToLocal(rawSunset);
                    String sunrise = DateHelper.formatter.formatUtcTimeToLocal(rawSunrise);

                    // Runs on the main thread because of observeOn, where views must be updated.
                    sunsetView.setText(sunset);
                    sunriseView.setText(sunrise);

                    if (cache != null) {
                        // Keys end in the location number, so location 3 uses sunset3,
                        // sunsetTimestamp3, sunrise3 and sunriseTimestamp3.
                        cache.put("sunset" + locationNumber , sunset);
                    }
                    if (cache != null) {
                        cache.put("sunsetTimestamp" + locationNumber, String.valueOf(System.currentTimeMillis()));
                    }
                    if (cache != null) {
                        cache.put("sunrise" + locationNumber, sunrise);
                    }
                    if (cache != null) {
                        cache.put("sunriseTimestamp" + locationNumber, String.valueOf(System.currentTimeMillis()));
                    }

                }
            }

        }


        // Cached data expires when the current day period changes
        private boolean isExpired(CacheEntry dataTimestamp) {
            // A null timestamp counts as expired, which forces a download.
            boolean expired = true;

            if (dataTimestamp != null) {
                Long timestamp = Long.parseLong(dataTimestamp.getString());
                // Periods are days of 86,400,000 ms since the epoch, so boundaries fall at
                // midnight UTC rather than local midnight; a value saved at 23:59 UTC expires one
                // minute later.
                expired = timestamp / (1000 * 60 * 60 * 24)
                        != System.currentTimeMillis() / (1000 * 60 * 60 * 24);
            }

            return expired;
        }


        public void loadSunTimes(TextView sunriseView, TextView sunsetView) {
            Intrinsics.checkParameterIsNotNull(sunriseView, "sunriseView");
            Intrinsics.checkParameterIsNotNull(sunsetView, "sunsetView");
            // The location index keys the cache and the URL comes from the current location. Both
            // are read once, so the consumer caches under the index chosen when the request was
            // made.
            int selectedLocation = SelectedLocation.INSTANCE.getSelectedLocation();
            String sunTimesUrl = SelectedLocation.INSTANCE.getCurrentLocation().getSunsetSunriseURL();
            Cache cache = CacheProvider.getCache();
            CacheEntry dataSunset = cache != null ? cache.get("sunset" + selectedLocation) : null;
            CacheEntry dataSunrise = cache != null ? cache.get("sunrise" + selectedLocation) : null;
            // Freshness is judged by the sunset timestamp alone.
            CacheEntry dataTimestamp = cache != null ? cache.get("sunsetTimestamp" + selectedLocation) : null;

            // Both texts must be cached and the timestamp fresh; otherwise both are fetched again.
            if (dataSunrise == null || dataSunset == null || isExpired(dataTimestamp)) {

                DownloadApi sunTimesApi = DownloadApi.ApiFactory.INSTANCE.createApi();
                // A location without a sunrise/sunset URL ends in a null-pointer exception before
                // any request is made.
                if (sunTimesUrl == null) {
                    Intrinsics.throwNpe();
                }
                // The request runs on the IO thread, and the response is handled on the main
                // thread so that parseSunTimes can set the text.
                sunTimesApi.fetch(sunTimesUrl)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SunTimesResponseConsumer(cache, sunsetView, sunriseView,
                                selectedLocation), SunTimesErrorLogger.instance);
            } else {
                // On a cache hit the views are set synchronously on the caller's thread.
                sunsetView.setText(dataSunset.getString());
                sunriseView.setText(dataSunrise.getString());
            }
        }

    }


}
