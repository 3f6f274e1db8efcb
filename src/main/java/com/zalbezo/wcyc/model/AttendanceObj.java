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

    public void setId(String id) {
        this.id = id;
    }

    public String getSignid() {
        return signid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getIsattendance() {
        return isattendance;
    }

    public void setIsattendance(String isattendance) {
        this.isattendance = isattendance;
    }
}
