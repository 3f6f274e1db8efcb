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

    public void setHours(String hours) {
        this.hours = hours;
    }

    public ArrayList<CourseHourMonthObj> getMonthcourse() {
        return monthcourse;
    }

    public void setMonthcourse(ArrayList<CourseHourMonthObj> monthcourse) {
        this.monthcourse = monthcourse;
    }
}
