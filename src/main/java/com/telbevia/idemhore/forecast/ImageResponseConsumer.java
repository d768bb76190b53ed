/*
 * Carries one image request's cache, callback, URL and pattern settings from loadImageFromUrl into
 * the subscription. On each response it forwards them, with the response, to ImageLoader's parser
 * through handleResponse.
 */
package com.telbevia.idemhore.forecast;

import io.reactivex.functions.Consumer;

import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.util.cache.Cache;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

final class ImageResponseConsumer<T> implements Consumer<Response<ResponseBody>> {
    final Cache cache;
    final Callback listener;
    final String url;
    final String pattern;
    final String patternPrefix;
    final String patternStart;
    final String patternEnd;

    /**
     * Argument order matters: patternPrefix comes before patternStart and patternEnd, and
     * loadImageFromUrl passes prefix in that position.
     */
    ImageResponseConsumer(Cache cache, Callback listener, String url, String pattern, String patternPrefix, String patternStart, String patternEnd) {
        this.cache = cache;
        this.listener = listener;
        this.url = url;
        this.pattern = pattern;
        this.patternPrefix = patternPrefix;
        this.patternStart = patternStart;
        this.patternEnd = patternEnd;

    }

    @Override
    public final void accept(Response<ResponseBody> response) throws IOException {
        // An IOException thrown while parsing leaves accept and goes to the subscription's error
        // handler.
        ImageLoader.ImageFetcher.handleResponse(ImageLoader.factory, response, cache, listener, url, pattern, patternPrefix, patternStart, patternEnd);
    }
}
