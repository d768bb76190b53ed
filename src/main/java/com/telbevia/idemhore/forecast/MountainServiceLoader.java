/*
 * Supplies mountain-service warnings or avalanche forecasts for one zone from a single shared
 * download. fetchInfo serves from the cached "mountainservice" JSON while its timestamp is in the
 * current ten-minute period. Otherwise it downloads XML on an IO thread, and
 * ServiceResponseConsumer brings the response back on the main thread through handleResponse to
 * processResponse. processResponse converts the XML to JSON, caches the HZS object and its
 * timestamp, then dispatches by InfoType to parseWarnings or parseAvalanches. Warnings are also
 * cached per zone, while avalanche forecasts are parsed again on every request.
 */
package com.telbevia.idemhore.forecast;

import kotlin.jvm.internal.Intrinsics;

import com.telbevia.idemhore.api.DownloadApi;
import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.forecast2.ForecastSummary;
import com.telbevia.idemhore.util.cache.Cache;
import com.telbevia.idemhore.util.cache.Cache.CacheEntry;
import com.telbevia.idemhore.util.cache.CacheProvider;

import java.io.IOException;
import java.nio.charset.Charset;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class MountainServiceLoader {

    /**
     * Single instance shared by callers and by ServiceResponseConsumer.
     */
    public final static ServiceFetcher factory = new ServiceFetcher();

    public final static class ServiceFetcher {

        private ServiceFetcher() {
        }

        // Lets the response consumer reach the private parser
        static void handleResponse(ServiceFetcher fetcher, Response<ResponseBody> response, Cache cache,
                                   InfoType infoType, int zoneNumber, Callback callback)
                throws IOException, JSONException {
            fetcher.processResponse(response, cache, infoType, zoneNumber, callback);
        }

        private void parseWarnings(String mountainData, Cache cache, int zoneNumber, Callback callback)
                throws IOException, JSONException {

            // Expects the HZS object: vystrahyParent holding an array vystrahy indexed by zone.
            JSONObject jsonObject = new JSONObject(mountainData);
            JSONObject vystrahyParent = jsonObject.getJSONObject("vystrahyParent");
            JSONArray vystrahy = vystrahyParent.getJSONArray("vystrahy");
            // zoneNumber is a zero-based array index, and an index outside the array throws
            // JSONException. On the cache path fetchInfo rethrows it; on the download path it
            // reaches ServiceErrorConsumer, which gives the callback an empty string.
            JSONObject vystraha = vystrahy.getJSONObject(zoneNumber);
            String warningInformation = vystraha.getString("text");
            Intrinsics.checkExpressionValueIsNotNull((Object) warningInformation, "info");
            // The callback runs before caching, so the caller gets the text before the per-zone
            // entries are written.
            callback.onResult(warningInformation);
            if (cache != null) {
                // Keys are suffixed with the zone number, so zone 2 uses warningInfo2 and
                // warningInfoTimestamp2 and zones never overwrite each other.
                cache.put("warningInfo" + zoneNumber, warningInformation);
                cache.put("warningInfoTimestamp" + zoneNumber, String.valueOf(System.currentTimeMillis()));
            }
        }

        private void parseAvalanches(String mountainData, int zoneNumber, Callback callback) {

            // Created before parsing so that a result is delivered even if parsing fails partway.
            ForecastSummary forecast = new ForecastSummary();

            // A JSONException stops filling at that field and is swallowed: fields set before it
            // keep their values and the rest stay as the new ForecastSummary left them.
            try {
                JSONObject jsonObject = new JSONObject(mountainData);
                JSONObject lavinyParent = jsonObject.getJSONObject("lavinyParent");
                JSONArray laviny = lavinyParent.getJSONArray("laviny");
                JSONObject lavina = laviny.getJSONObject(zoneNumber);
                // Headline, summary and detail come from lavinyParent and are the same for every
                // zone; only levels, altitudes and notes come from the zone's entry.
                String situacia = lavinyParent.getString("situacia");
                Intrinsics.checkExpressionValueIsNotNull((Object) situacia, "lavinyParent.getString(\"situacia\")");
                forecast.setHeadline(situacia);
                String pocasieLaviny = lavinyParent.getString("pocasieLaviny");
                Intrinsics.checkExpressionValueIsNotNull((Object) pocasieLaviny, "lavinyParent.getString(\"pocasieLaviny\")");
                forecast.setSummary(pocasieLaviny);
                String tendencia = lavinyParent.getString("tendencia");
                Intrinsics.checkExpressionValueIsNotNull((Object) tendencia, "lavinyParent.getString(\"tendencia\")");
                forecast.setDetail(tendencia);
                // Levels and altitudes are read with getInt, so a non-numeric value throws
                // JSONException and leaves the later fields unset.
                forecast.setAmHighLevel(lavina.getInt("AMHight"));
                forecast.setAmLowLevel(lavina.getInt("AMLow"));
                forecast.setPmHighLevel(lavina.getInt("PMHigh"));
                forecast.setPmLowLevel(lavina.getInt("PMLow"));
                forecast.setAmAltitude(lavina.getInt("AMHeight"));
                forecast.setPmAltitude(lavina.getInt("PMHeight"));
                String dangerSlope = lavina.getString("DangerSlope");
                Intrinsics.checkExpressionValueIsNotNull((Object) dangerSlope, "laviny.getString(\"DangerSlope\")");
                forecast.setNotes(dangerSlope);

            } catch (JSONException e) {}
            // Delivered on the calling thread: synchronously from fetchInfo on a cache hit, or on
            // the main thread after a download.
            callback.onResult(forecast);

        }


        /**
         * responseListener receives a String for WARNINGS (an empty string on download failure)
         * and a ForecastSummary for AVALANCHES.
         */
        public void fetchInfo(InfoType infoType, int zoneNumber, Callback responseListener) {
            Intrinsics.checkParameterIsNotNull(infoType, "infoType");
            Intrinsics.checkParameterIsNotNull(responseListener, "responseListener");
            Cache cache = CacheProvider.getCache();
            // Both the shared data and its timestamp are needed; if either is missing, or the
            // timestamp is outside the current period, a download follows.
            CacheEntry dataMountainService = cache != null ? cache.get("mountainservice") : null;
                        CacheEntry dataTimestamp = cache != null ? cache.get("mountainServiceTimestamp") : null;
            if (dataMountainService == null || isExpired(dataTimestamp)) {
                // Every zone and info type fetches the same document; the caller's choice applies
                // only when the response is parsed.
                DownloadApi.ApiFactory.INSTANCE.createApi().fetch("https://nis.hzs.sk/?caaml_xml")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ServiceResponseConsumer(cache, infoType, zoneNumber, responseListener),
                                new ServiceErrorConsumer(responseListener));
            } else {
                // Reaching this branch means cache and dataMountainService are non-null, so the
                // cache.get calls below have a cache to read.
                switch (infoType) {
                    case WARNINGS:
                        // A per-zone warning is read only while its own timestamp is in the
                        // current period too, so one parsed from earlier shared data is parsed again.
                        CacheEntry warningInfo = cache.get("warningInfo" + zoneNumber);
                        if (warningInfo == null || isExpired(cache.get("warningInfoTimestamp" + zoneNumber))) {
                            try {
                                parseWarnings(dataMountainService.getString(), cache, zoneNumber, responseListener);
                            } catch (IOException | JSONException e) {
                                // The checked parse exceptions are rethrown unchanged and
                                // unwrapped, out of fetchInfo to its caller.
                                throw sneakyThrow(e);
                            }
                        } else {
                            String info = warningInfo.getString();
                            Intrinsics.checkExpressionValueIsNotNull((Object) info, "warningInfo.string");
                            responseListener.onResult(info);
                        }
                        break;
                    case AVALANCHES:
                        // Avalanche data has no per-zone cache and is parsed from the shared JSON
                        // each time.
                        parseAvalanches(dataMountainService.getString(), zoneNumber, responseListener);
                        break;
                }
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast is erased at runtime, so the original exception is thrown as it is; the
            // return type only lets callers write throw.
            throw (T) thrown;
        }

        // Cached data expires when the current ten-minute period changes
        private boolean isExpired(CacheEntry dataTimestamp) {
            // A null timestamp counts as expired; otherwise the entry expires when the 600,000 ms
            // periods since the epoch differ, the same rule ImageLoader uses.
            boolean expired = true;

            if (dataTimestamp != null) {
                // A non-numeric timestamp throws NumberFormatException.
                Long timestamp = Long.parseLong(dataTimestamp.getString());
                expired = timestamp / (1000 * 60 * 10)
                        != System.currentTimeMillis() / (1000 * 60 * 10);
            }

            return expired;
        }


        private void processResponse(Response<ResponseBody> response, Cache cache, InfoType infoType, int zoneNumber, Callback callback)
                throws IOException, JSONException {
            // A missing response or body throws a null-pointer exception, which the subscription
            // routes to ServiceErrorConsumer.
            ResponseBody body = response != null ? response.body() : null;
            if (body == null) {
                Intrinsics.throwNpe();
            }
            byte[] resultBytes = body.bytes();
            String infoData = new String(resultBytes, Charset.forName("UTF-8"));
            // The XML becomes a JSONObject whose root element is a top-level key; only the HZS
            // element is used.
            JSONObject jsonObjectBase = new fr.arnaudguyon.xmltojsonlib.XmlToJson.Builder(infoData).build().toJson();

            Boolean hasHzs = null;
            if (jsonObjectBase != null) {
                hasHzs = jsonObjectBase.has("HZS");
            }
            // A null conversion result also ends in a null-pointer exception rather than a silent
            // return.
            if (hasHzs == null) {
                Intrinsics.throwNpe();
            }

            // Without an HZS element nothing is cached and the callback is never called.
            if (hasHzs) {

                JSONObject jsonHZS = jsonObjectBase.getJSONObject("HZS");

                if (cache != null) {
                    // The stored string is the JSON form of HZS, not the XML, so the cache-hit
                    // path in fetchInfo parses it directly with JSONObject.
                    cache.put("mountainservice", jsonHZS.toString());
                }
                if (cache != null) {
                    // Both entries are written before parsing, so a zone that fails to parse still
                    // refreshes the shared data for other requests.
                    cache.put("mountainServiceTimestamp", String.valueOf(System.currentTimeMillis()));
                }

                // Warnings parsed here also write their per-zone cache entries; avalanche results
                // are only delivered.
                switch (infoType) {
                    case WARNINGS:
                        String jsonString = jsonHZS.toString();
                        Intrinsics.checkExpressionValueIsNotNull((Object) jsonString, "jsonHZS.toString()");
                        parseWarnings(jsonString, cache, zoneNumber, callback);
                        break;
                    case AVALANCHES:
                        String stringToParse = jsonHZS.toString();
                        Intrinsics.checkExpressionValueIsNotNull((Object) stringToParse, "jsonHZS.toString()");
                        parseAvalanches(stringToParse, zoneNumber, callback);
                    default:
                        break;
                }

            }
        }

    }

    /**
     * Selects which part of the shared data fetchInfo delivers and what type the callback
     * receives.
     */
    public enum InfoType {
        WARNINGS, AVALANCHES
    }

}
