/*
 * Error handler for sunrise and sunset requests that only prints the stack trace, leaving the text
 * in the views unchanged.
 */
package com.telbevia.idemhore.forecast;

import io.reactivex.functions.Consumer;

final class SunTimesErrorLogger<T> implements Consumer<Throwable> {
    public static final SunTimesErrorLogger instance = new SunTimesErrorLogger<>();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
