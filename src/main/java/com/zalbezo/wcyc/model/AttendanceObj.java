/*
 * Holds one learner's attendance row. Only isattendance has a setter, so attendance can be updated
 * on the object while the other fields stay as loaded.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 学员考勤
 */
public class AttendanceObj implements Serializable {

    private String id;
    private String signid;
    private String name;
    private String department;
    private String isattendance;

    public String getId() {
        return id;
    }

    public String getSignid() {
        return signid;
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getIsattendance() {
        return isattendance;
    }

    public void setIsattendance(String isattendance) {
        this.isattendance = isattendance;
    }
}
