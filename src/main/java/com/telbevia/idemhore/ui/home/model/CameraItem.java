/*
 * Holds one camera's display values. Every field except url and downloaded is fixed at
 * construction, and those two change only through their setters.
 */
package com.telbevia.idemhore.ui.home.model;

/**
 * One camera of the home strip. url is replaced once a page-scraped image address is resolved;
 * downloaded marks a tap that allowed the image to load on mobile data.
 */
public final class CameraItem {
    private final String title;
    /**
     * Starts as the address given to the constructor; setUrl replaces it, so getUrl returns the
     * latest address.
     */
    private String url;
    private final String fullscreenUrl;
    private boolean downloaded;
    private final String linkUrl;

    /**
     * Nothing is checked here: nulls and empty strings are kept as given.
     */
    public CameraItem(int index, String title, String url, String fullscreenUrl, boolean downloaded, String linkUrl) {
        this.title = title;
        this.url = url;
        this.fullscreenUrl = fullscreenUrl;
        this.downloaded = downloaded;
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The video stream address, "" for a camera that only has still images.
     */
    public String getFullscreenUrl() {
        return fullscreenUrl;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * The camera's web page.
     */
    public String getLinkUrl() {
        return linkUrl;
    }
}
