/*
 * Holds one camera row: a name, a thumbnail URL that can be replaced with setUrl, and a fixed
 * video URL. Two items are equal only when all three fields match.
 */
package com.telbevia.idemhore.ui.cameras;

import java.util.Objects;

public final class CameraItem {
    private String title;
    private String url;
    private final String videoUrl;

    public CameraItem(String title, String url, String videoUrl) {
        this.title = title;
        this.url = url;
        this.videoUrl = videoUrl;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Changing the URL changes equals and hashCode, so an item already used as a hash key is not
     * found again afterwards.
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CameraItem) {
                CameraItem other = (CameraItem) o;
                if (Objects.equals(title, other.title) && Objects.equals(url, other.url)
                        && Objects.equals(videoUrl, other.videoUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((title*31 + url)*31) + videoUrl, with each null field counting
        // as 0, so an item with all three fields null hashes to 0.
        int result = (title != null ? title.hashCode() : 0) * 31;
        result = (result + (url != null ? url.hashCode() : 0)) * 31;
        return result + (videoUrl != null ? videoUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CameraItem(title=" + title + ", url=" + url + ", videoUrl=" + videoUrl + ")";
    }
}
