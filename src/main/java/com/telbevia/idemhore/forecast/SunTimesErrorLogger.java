package com.telbevia.idemhore.forecast;

/**
 * Only prints fetch errors. The views keep whatever text they already had.
 */
final class SunTimesErrorLogger<T> implements b.a.d.f<Throwable> {
    public static final SunTimesErrorLogger instance = new SunTimesErrorLogger<>();

    @Override
    public final void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
