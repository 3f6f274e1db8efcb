/*
 * Pairs a month label with an hour count, both read-only strings that stay null until populated.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 按月统计的课时
 */
public class CourseHourObj implements Serializable {

    private String month;
    private String hours;

    public String getMonth() {
        return month;
    }

    public String getHours() {
        return hours;
    }
}
