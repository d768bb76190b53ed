package com.telbevia.idemhore.forecast2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Mutable holder filled through setters. Text fields start as empty strings and numeric fields as
 * -1, so no getter returns null unless a setter was given null.
 */
public final class ForecastSummary {
    public static final Companion Companion = new Companion(null);

    private String headline, summary, detail, notes;
    private int startHour, endHour, minTemp, maxTemp, minWind, maxWind;


    public ForecastSummary() {
        headline = "";
        summary = "";
        detail = "";
        startHour = -1;
        endHour = -1;
        minTemp = -1;
        maxTemp = -1;
        minWind = -1;
        maxWind = -1;
        notes = "";
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getMinTemp() {
        return minTemp;
    }

    public void setMinTemp(int minTemp) {
        this.minTemp = minTemp;
    }

    public int getMaxTemp() {
        return maxTemp;
    }

    public void setMaxTemp(int maxTemp) {
        this.maxTemp = maxTemp;
    }

    public int getMinWind() {
        return minWind;
    }

    public void setMinWind(int minWind) {
        this.minWind = minWind;
    }

    public int getMaxWind() {
        return maxWind;
    }

    public void setMaxWind(int maxWind) {
        this.maxWind = maxWind;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    @Override
    public String toString() {
        // Fields are joined by single spaces in declaration order, with no quoting. With the
        // defaults, the result is three spaces, then six "-1" values separated by spaces, then a
        // trailing space.
        return headline + " " + summary + " " + detail + " " + startHour + " " + endHour + " " + minTemp + " " + maxTemp + " " + minWind + " " + maxWind + " " + notes;
    }

    /**
     * Companion has no members. Its public constructor ignores the marker argument and only
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
