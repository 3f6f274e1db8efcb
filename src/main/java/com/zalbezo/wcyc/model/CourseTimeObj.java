/*
 * Serializable holder for one year's course hours: the year, its total hours and its per-month
 * entries. All values are passed through unchanged.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseTimeObj implements Serializable {
    private String year;
    /**
     * The total is stored as given and is not recomputed from monthcourses.
     */
    private String allhours;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private ArrayList<CourseHourObj> monthcourses;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getAllhours() {
        return allhours;
    }

    public void setAllhours(String allhours) {
        this.allhours = allhours;
    }

    public ArrayList<CourseHourObj> getMonthcourses() {
        return monthcourses;
    }

    public void setMonthcourses(ArrayList<CourseHourObj> monthcourses) {
        this.monthcourses = monthcourses;
    }


}
