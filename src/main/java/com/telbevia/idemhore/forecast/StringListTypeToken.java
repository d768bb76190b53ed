package com.telbevia.idemhore.forecast;

import java.util.ArrayList;

/**
 * Subclassing with a concrete type argument keeps ArrayList<String> readable at runtime despite
 * erasure.
 */
final class StringListTypeToken extends com.google.a.c.a_2<ArrayList<String>> {
}
