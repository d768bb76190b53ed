/*
 * Declares a one-method listener that is handed an untyped result.
 */
package com.telbevia.idemhore.callbacks;

public interface Callback {
    public void onResult(Object result);
}
