/*
 * Describes one image entry by a list position, a URL and four strings named pattern,
 * patternStart, patternEnd and prefix, all fixed at construction. Equality and hashing cover all
 * six fields, so two entries match only when the position and every string match.
 */
package com.telbevia.idemhore.location;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class Image {
    private int positionInList;
    private String url, pattern, patternStart, patternEnd, prefix;

    /**
     * Stores each value as given, with no range check on positionInList and no check on the
     * strings' contents.
     */
    public Image(int positionInList, @NotNull String url, @NotNull String pattern, @NotNull String patternStart, @NotNull String patternEnd, @NotNull String prefix) {
        this.positionInList = positionInList;
        this.url = url;
        this.pattern = pattern;
        this.patternStart = patternStart;
        this.patternEnd = patternEnd;
        this.prefix = prefix;
    }

    public int getPositionInList() {
        return positionInList;
    }

    @NotNull
    public String getUrl() {
        return url;
    }

    @NotNull
    public String getPattern() {
        return pattern;
    }

    @NotNull
    public String getPatternStart() {
        return patternStart;
    }

    @NotNull
    public String getPatternEnd() {
        return patternEnd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        Image other = (Image) o;
        return positionInList == other.positionInList
                && Intrinsics.areEqual(url, other.url)
                && Intrinsics.areEqual(pattern, other.pattern)
                && Intrinsics.areEqual(patternStart, other.patternStart)
                && Intrinsics.areEqual(patternEnd, other.patternEnd)
                && Intrinsics.areEqual(prefix, other.prefix);
    }

    @NotNull
    public String getPrefix() {
        return prefix;
    }

    /**
     * Starts from positionInList, then for each of the five strings multiplies by 31 and adds that
     * string's hash, or 0 for null. The position ends up multiplied by 31^5, so position 2
     * contributes 2 × 28629151 = 57258302, and larger sums wrap on int overflow.
     */
    @Override
    public int hashCode() {
        int result = positionInList;
        result = result * 31 + (url != null ? url.hashCode() : 0);
        result = result * 31 + (pattern != null ? pattern.hashCode() : 0);
        result = result * 31 + (patternStart != null ? patternStart.hashCode() : 0);
        result = result * 31 + (patternEnd != null ? patternEnd.hashCode() : 0);
        result = result * 31 + (prefix != null ? prefix.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Image(positionInList=" + positionInList + ", url=" + url + ", pattern=" + pattern + ", patternStart=" + patternStart + ", patternEnd=" + patternEnd + ", prefix=" + prefix + ")";
    }

}
