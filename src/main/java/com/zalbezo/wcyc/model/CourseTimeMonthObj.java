/*
 * Holds an hours total alongside a list of per-month entries; the list field is never initialized
 * here, so getMonthcourse may return null.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 某月课时统计
 */
public class CourseTimeMonthObj implements Serializable {

    private String hours;
    private ArrayList<CourseHourMonthObj> monthcourse;

    public String getHours() {
        return hours;
    }

    public ArrayList<CourseHourMonthObj> getMonthcourse() {
        return monthcourse;
    }
}
