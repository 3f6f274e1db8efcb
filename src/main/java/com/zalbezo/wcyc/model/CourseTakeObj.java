/*
 * Describes one course offer that a user can claim, with descriptive text fields that are
 * read-only and a few claim-related fields. Only hastakenum and istake have setters, so local code
 * can update the claim count and the claimed flag in place, while status and selectedList stay as
 * received.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 抢课
 */
public class CourseTakeObj implements Serializable {

    private String id;
    private String coursename;
    private String content;
    private String requirements;
    private String address;
    private String coursedate;
    private String releasunitname;
    private String username;
    private String contact;
    private String hastakenum;
    private String istake;//1已抢单
    private String status;//2已结束
    private ArrayList<String> selectedList;//抢课成功的用户id

    public String getId() {
        return id;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getContent() {
        return content;
    }

    public String getRequirements() {
        return requirements;
    }

    public String getAddress() {
        return address;
    }

    public String getCoursedate() {
        return coursedate;
    }

    public String getReleasunitname() {
        return releasunitname;
    }

    public String getUsername() {
        return username;
    }

    public String getContact() {
        return contact;
    }

    public String getHastakenum() {
        return hastakenum;
    }

    public void setHastakenum(String hastakenum) {
        this.hastakenum = hastakenum;
    }

    public String getIstake() {
        return istake;
    }

    public void setIstake(String istake) {
        this.istake = istake;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
     * object; the field is never initialized here, so it may be null.
     */
    public ArrayList<String> getSelectedList() {
        return selectedList;
    }
}
