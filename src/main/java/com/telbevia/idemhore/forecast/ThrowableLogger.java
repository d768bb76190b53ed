package com.telbevia.idemhore.forecast;

/**
 * Shared error handler that only prints the stack trace. It does not notify the request's
 * listener.
 */
final class ThrowableLogger<T> implements b.a.d.f<Throwable> {
    public static final ThrowableLogger instance = new ThrowableLogger<>();

    @Override
    public final void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
