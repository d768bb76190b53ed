/*
 * Holds the cache, both views and the location index of one loadSunTimes call. On each response it
 * passes them to SunTimesLoader's parseSunTimes through handleResponse, and parse exceptions leave
 * accept and reach SunTimesErrorLogger.
 */
package com.telbevia.idemhore.forecast;

import io.reactivex.functions.Consumer;

import android.widget.TextView;

import com.telbevia.idemhore.util.cache.Cache;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Response;

final class SunTimesResponseConsumer<T> implements Consumer<Response<ResponseBody>> {
    final Cache cache;
    final TextView sunsetView;
    final TextView sunriseView;
    /**
     * Location number that suffixes the cache keys written for this response.
     */
    final int index;

    SunTimesResponseConsumer(Cache cache, TextView sunsetView, TextView sunriseView, int index) {
        this.cache = cache;
        this.sunsetView = sunsetView;
        this.sunriseView = sunriseView;
        this.index = index;
    }

    @Override
    public final void accept(Response<ResponseBody> response) throws IOException, JSONException {
        SunTimesLoader.SunTimesFetcher.handleResponse(SunTimesLoader.factory, response, cache, sunsetView, sunriseView, index);
    }
}
