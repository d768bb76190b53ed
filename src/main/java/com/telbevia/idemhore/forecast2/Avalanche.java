/*
 * Holds one avalanche report as a serializable bean: a title, several string lists, an integer
 * list and a list of danger slopes. Callers set and read the title, the integer list and the
 * danger slopes through accessors. toString prints all eight fields and shows null for any field
 * not yet assigned.
 */
package com.telbevia.idemhore.forecast2;

import java.io.Serializable;
import java.util.List;

public final class Avalanche implements Serializable {
    private String title;
    private List<String> riskLevelAM, riskLevelPM, aslAM, aslPM, nextDayRiskLevel;
    private List<Integer> nextDayRiskLevelDesc;
    private List<String> dangerSlopes;

    public Avalanche() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNextDayRiskLevelDesc(List<Integer> nextDayRiskLevelDesc) {
        this.nextDayRiskLevelDesc = nextDayRiskLevelDesc;
    }

    public List<Integer> getNextDayRiskLevelDesc() {
        return nextDayRiskLevelDesc;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getDangerSlopes and toString.
     */
    public void setDangerSlopes(List<String> dangerSlopes) {
        this.dangerSlopes = dangerSlopes;
    }

    public List<String> getDangerSlopes() {
        return dangerSlopes;
    }

    @Override
    public String toString() {
        return "Avalanche(title=" + title + ", riskLevelAM=" + riskLevelAM + ", riskLevelPM=" + riskLevelPM + ", aslAM=" + aslAM + ", aslPM=" + aslPM + ", nextDayRiskLevel=" + nextDayRiskLevel + ", nextDayRiskLevelDesc=" + nextDayRiskLevelDesc + ", dangerSlopes=" + dangerSlopes + ")";
    }
}
