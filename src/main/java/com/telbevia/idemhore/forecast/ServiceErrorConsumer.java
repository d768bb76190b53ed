/*
 * Handles mountain-service download and parse failures by printing the error and passing an empty
 * string to the waiting callback, so the caller still receives a result.
 */
package com.telbevia.idemhore.forecast;

import io.reactivex.functions.Consumer;

import com.telbevia.idemhore.callbacks.Callback;

final class ServiceErrorConsumer<T> implements Consumer<Throwable> {
    final Callback listener;

    ServiceErrorConsumer(Callback listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        listener.onResult("");
    }
}
