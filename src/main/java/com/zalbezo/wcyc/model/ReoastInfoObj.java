/*
 * Holds a time string and three meal times (breakfirsttime, lunchtime, dinnertime), all read-only
 * and kept as unparsed text.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class ReoastInfoObj implements Serializable {

    private String time;
    private String breakfirsttime;
    private String lunchtime;
    private String dinnertime;

    public String getTime() {
        return time;
    }

    public String getBreakfirsttime() {
        return breakfirsttime;
    }

    public String getLunchtime() {
        return lunchtime;
    }

    public String getDinnertime() {
        return dinnertime;
    }
}
