/*
 * Serializable holder for three count values, counts, starts and archivings, each kept as a string
 * with no parsing or totals computed.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class MainTeacherNumberModel implements Serializable {

    /**
     * Counts are text, so a missing value is null rather than 0.
     */
    private String counts;
    private String starts;
    private String archivings;

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public String getArchivings() {
        return archivings;
    }

    public void setArchivings(String archivings) {
        this.archivings = archivings;
    }
}
