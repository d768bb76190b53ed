/*
 * Finds an image reference inside a downloaded page and hands it to a callback, caching it per
 * URL. loadImageFromUrl returns the cached value while it and its timestamp fall in the current
 * ten-minute period. Otherwise it downloads the page on an IO thread, and ImageResponseConsumer
 * passes the response back on the main thread through handleResponse to parseImage. parseImage
 * takes the first regex match, strips the markers, stores it under the URL and under the URL plus
 * " timestamp", then calls the callback. Download failures are only printed by ThrowableLogger.
 */
package com.telbevia.idemhore.forecast;

import kotlin.jvm.internal.Intrinsics;

import com.telbevia.idemhore.api.DownloadApi;
import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.location.Image;
import com.telbevia.idemhore.util.cache.Cache;
import com.telbevia.idemhore.util.cache.Cache.CacheEntry;
import com.telbevia.idemhore.util.cache.CacheProvider;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ImageLoader {

    /**
     * Single instance used both by callers and by ImageResponseConsumer, which needs it to call
     * back into parseImage.
     */
    public final static ImageFetcher factory = new ImageFetcher();

    public final static class ImageFetcher {

        private ImageFetcher() {
        }

        // Lets the response consumer reach the private parser
        static void handleResponse(ImageFetcher fetcher, Response<ResponseBody> response, Cache cache,
                                   Callback callback, String url, String pattern, String patternPrefix,
                                   String patternStart, String patternEnd) throws IOException {
            fetcher.parseImage(response, cache, callback, url, pattern, patternPrefix, patternStart, patternEnd);
        }

        private void parseImage(Response<ResponseBody> response, Cache cache, Callback callback, String url,
                                String pattern, String patternPrefix, String patternStart, String patternEnd) throws IOException {
            // DOTALL lets the pattern's dot cross line breaks, so a match may span several lines
            // of the page.
            Pattern imgPattern = Pattern.compile(pattern, Pattern.DOTALL);
            // A missing response or body ends in a null-pointer exception; thrown inside the
            // subscription, it goes to ThrowableLogger.
            ResponseBody body = response != null ? response.body() : null;
            if (body == null) {
                Intrinsics.throwNpe();
            }
            byte[] resultBytes = body.bytes();
            // The body is decoded as UTF-8 whatever charset the server declares.
            String result = new String(resultBytes, Charset.forName("UTF-8"));
            Matcher matcher = imgPattern.matcher(result);

            // Only the first match is used; with no match nothing is cached and the callback is
            // not called.
            if (matcher.find()) {
                String foundImage = matcher.group(0);
                // replace removes every occurrence, not only those at the ends. Example: the match
                // <i src="a b.png"> with patternStart <i src=" and patternEnd "> and prefix P
                // becomes Pab.png after the spaces are removed and the prefix is added.
                foundImage = foundImage.replace(patternStart, "");
                foundImage = foundImage.replace(patternEnd, "");
                foundImage = foundImage.replace(" ", "");
                foundImage = patternPrefix + foundImage;
                // The value is stored before its timestamp; loadImageFromUrl needs both, and a
                // missing timestamp counts as expired.
                if (cache != null) {
                    cache.put(url, foundImage);
                }
                if (cache != null) {
                    cache.put(url + " timestamp", String.valueOf(System.currentTimeMillis()));
                }
                // Runs on the main thread because of observeOn in loadImageFromUrl.
                callback.onResult(foundImage);
            }
        }


        // Cached data expires when the current ten-minute period changes
        private boolean isExpired(CacheEntry dataTimestamp) {
            // A missing timestamp counts as expired, which forces a download.
            boolean expired = true;
            if (dataTimestamp != null) {
                // A timestamp that is not a decimal number makes parseLong throw
                // NumberFormatException.
                Long timestamp = Long.parseLong(dataTimestamp.getString());
                // Both times are split into 600,000 ms periods counted from the epoch. For
                // example, 1,200,000 and 1,799,999 both give period 2 and stay fresh, while
                // 1,800,000 gives 3, so an entry saved a minute before a boundary lasts only a
                // minute.
                expired = timestamp / (1000 * 60 * 10)
                        != System.currentTimeMillis() / (1000 * 60 * 10);
            }
            return expired;
        }

        /**
         * Reads the URL, pattern, markers and prefix from the Image and delegates to
         * loadImageFromUrl.
         */
        public void loadImage(Image image, Callback listener) {
            Intrinsics.checkParameterIsNotNull(image, "image");
            Intrinsics.checkParameterIsNotNull(listener, "listener");

            loadImageFromUrl(image.getUrl(), image.getPattern(),
                    image.getPatternStart(), image.getPatternEnd(),
                    image.getPrefix(), listener);

        }

        public void loadImageFromUrl(String url, String pattern, String patternStart, String patternEnd,
                                     String prefix, Callback listener) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(pattern, "pattern");
            Intrinsics.checkParameterIsNotNull(patternStart, "patternStart");
            Intrinsics.checkParameterIsNotNull(patternEnd, "patternEnd");
            Intrinsics.checkParameterIsNotNull(prefix, "prefix");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            // With no cache both entries stay null, so every call downloads and parseImage stores
            // nothing.
            Cache cache = CacheProvider.getCache();
            CacheEntry data = cache != null ? cache.get(url) : null;
            CacheEntry dataTimestamp = cache != null ? cache.get(url + " timestamp") : null;
            // A cached value whose timestamp is missing or stale is downloaded again rather than
            // served.
            if (data == null || isExpired(dataTimestamp)) {
                // subscribeOn runs the request on the IO scheduler, and observeOn delivers the
                // response to the consumer on the Android main thread.
                DownloadApi.ApiFactory.INSTANCE.createApi().fetch(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new ImageResponseConsumer(cache, listener,
                                        url, pattern, prefix,
                                        patternStart, patternEnd),
                                ThrowableLogger.instance);
            } else {
                // Cache hits call the listener synchronously on the caller's thread, while
                // downloads call it later on the main thread.
                listener.onResult(data.getString());
            }
        }
    }
}
