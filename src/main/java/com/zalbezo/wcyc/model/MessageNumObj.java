/*
 * Serializable holder for eight count values grouped under the stu, bzr and tch prefixes, each
 * kept as text with plain accessors. No field is parsed, summed or defaulted, so an unset count
 * reads as null.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class MessageNumObj implements Serializable {
    private String stuSignups;
    private String stuCheckins;
    /**
     * This field and its accessors are spelled stuAttendaces, unlike bzrAttendances and
     * tchAttendances, so anything that finds it by name must use this spelling.
     */
    private String stuAttendaces;
    private String bzrSignups;
    private String bzrCheckins;
    private String bzrAttendances;
    /**
     * The two tch values end the list; like the rest they are never converted to numbers here.
     */
    private String tchAttendances;
    private String tchClasses;

    public String getStuSignups() {
        return stuSignups;
    }

    public void setStuSignups(String stuSignups) {
        this.stuSignups = stuSignups;
    }

    public String getStuCheckins() {
        return stuCheckins;
    }

    public void setStuCheckins(String stuCheckins) {
        this.stuCheckins = stuCheckins;
    }

    public String getStuAttendaces() {
        return stuAttendaces;
    }

    public void setStuAttendaces(String stuAttendaces) {
        this.stuAttendaces = stuAttendaces;
    }

    public String getBzrSignups() {
        return bzrSignups;
    }

    public void setBzrSignups(String bzrSignups) {
        this.bzrSignups = bzrSignups;
    }

    public String getBzrCheckins() {
        return bzrCheckins;
    }

    public void setBzrCheckins(String bzrCheckins) {
        this.bzrCheckins = bzrCheckins;
    }

    public String getBzrAttendances() {
        return bzrAttendances;
    }

    public void setBzrAttendances(String bzrAttendances) {
        this.bzrAttendances = bzrAttendances;
    }

    public String getTchAttendances() {
        return tchAttendances;
    }

    public void setTchAttendances(String tchAttendances) {
        this.tchAttendances = tchAttendances;
    }

    public String getTchClasses() {
        return tchClasses;
    }

    public void setTchClasses(String tchClasses) {
        this.tchClasses = tchClasses;
    }
}
