/*
 * Holds one row of monthly hours: class name, course name and hours, all as text.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 月度课时明细
 */
public class CourseHourMonthObj implements Serializable {

    private String classname;
    private String coursename;
    private String hours;

    public String getClassname() {
        return classname;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getHours() {
        return hours;
    }
}
