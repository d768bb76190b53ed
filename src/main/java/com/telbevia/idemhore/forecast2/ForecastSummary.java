/*
 * Collects one forecast in mutable fields that are filled one at a time through setters: four
 * texts plus six integer levels and altitudes. The constructor starts every text as an empty
 * string and every number at -1. So -1 marks a number that no setter has written, and a text reads
 * as null only if a setter passed null.
 */
package com.telbevia.idemhore.forecast2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForecastSummary {
    public static final Companion Companion = new Companion(null);

    private String headline, summary, detail, notes;
    private int amHighLevel, amLowLevel, pmHighLevel, pmLowLevel, amAltitude, pmAltitude;


    public ForecastSummary() {
        headline = "";
        summary = "";
        detail = "";
        amHighLevel = -1;
        amLowLevel = -1;
        pmHighLevel = -1;
        pmLowLevel = -1;
        amAltitude = -1;
        pmAltitude = -1;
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

    public int getAmHighLevel() {
        return amHighLevel;
    }

    public void setAmHighLevel(int amHighLevel) {
        this.amHighLevel = amHighLevel;
    }

    public int getAmLowLevel() {
        return amLowLevel;
    }

    public void setAmLowLevel(int amLowLevel) {
        this.amLowLevel = amLowLevel;
    }

    public int getPmHighLevel() {
        return pmHighLevel;
    }

    public void setPmHighLevel(int pmHighLevel) {
        this.pmHighLevel = pmHighLevel;
    }

    public int getPmLowLevel() {
        return pmLowLevel;
    }

    public void setPmLowLevel(int pmLowLevel) {
        this.pmLowLevel = pmLowLevel;
    }

    public int getAmAltitude() {
        return amAltitude;
    }

    public void setAmAltitude(int amAltitude) {
        this.amAltitude = amAltitude;
    }

    public int getPmAltitude() {
        return pmAltitude;
    }

    public void setPmAltitude(int pmAltitude) {
        this.pmAltitude = pmAltitude;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Joins all ten fields with single spaces and no labels: the three texts, then amHigh, amLow,
     * pmHigh, pmLow, amAltitude and pmAltitude, then notes. Texts may contain spaces, so the
     * output cannot reliably be split back into its fields.
     */
    @Override
    public String toString() {
        return headline + " " + summary + " " + detail + " " + amHighLevel + " " + amLowLevel + " " + pmHighLevel + " " + pmLowLevel + " " + amAltitude + " " + pmAltitude + " " + notes;
    }

    /**
     * Holds no state and no methods. The public constructor ignores its marker argument and
     * delegates to the private one, and the single instance lives in the static field above.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
