/*
 * Serializable holder for a total-hours string and a list of CourseHourMonthObj entries, with
 * plain accessors only.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseTimeMonthPeiObj implements Serializable {
    /**
     * Total stored as text, not summed from courses here.
     */
    private String allhours;
    private ArrayList<CourseHourMonthObj> courses;

    public String getAllhours() {
        return allhours;
    }

    public void setAllhours(String allhours) {
        this.allhours = allhours;
    }

    public ArrayList<CourseHourMonthObj> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<CourseHourMonthObj> courses) {
        this.courses = courses;
    }


}
