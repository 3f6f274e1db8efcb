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

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}
