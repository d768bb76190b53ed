/*
 * Carries the cache, info type, zone index and callback of one fetchInfo call into the
 * subscription. On each response it hands them to MountainServiceLoader's processResponse through
 * handleResponse.
 */
package com.telbevia.idemhore.forecast;

import io.reactivex.functions.Consumer;

import com.telbevia.idemhore.callbacks.Callback;
import com.telbevia.idemhore.util.cache.Cache;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.Response;

final class ServiceResponseConsumer<T> implements Consumer<Response<ResponseBody>> {
    final Cache cache;
    final MountainServiceLoader.InfoType infoType;
    final int index;
    final Callback listener;

    ServiceResponseConsumer(Cache cache, MountainServiceLoader.InfoType infoType, int index, Callback listener) {
        this.cache = cache;
        this.infoType = infoType;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public final void accept(Response<ResponseBody> response) throws IOException, JSONException {
        // Exceptions thrown by processResponse leave accept and reach the subscription's
        // ServiceErrorConsumer.
        MountainServiceLoader.ServiceFetcher.handleResponse(MountainServiceLoader.factory, response, cache, infoType, index, listener);
    }
}
