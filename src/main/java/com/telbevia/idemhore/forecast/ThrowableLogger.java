/*
 * Error handler for image downloads that only prints the stack trace, so the image callback gets
 * no result.
 */
package com.telbevia.idemhore.forecast;

import io.reactivex.functions.Consumer;

final class ThrowableLogger<T> implements Consumer<Throwable> {
    public static final ThrowableLogger instance = new ThrowableLogger<>();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
