/*
 * Serializable record for one training class: its id, name, project code, content, length,
 * department, start and end times, site and an assessment flag. Every field is a string, and no
 * value is parsed, validated or compared here. The only derived accessor, getPickerViewText,
 * returns the class name as label text.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class ClassesObj implements Serializable {

    private String trainclassid;
    private String trainclassname;
    private String projectcode;
    private String traincontent;
    /**
     * Kept as text; nothing here turns it into a number, so callers that do arithmetic must parse
     * it themselves.
     */
    private String traindays;
    private String majordept;
    private String majordeptid;
    /**
     * Start and end times are raw strings; no ordering between begintime and endtime is checked.
     */
    private String begintime;
    private String endtime;
    private String site;
    /**
     * Flag stored as text with no interpretation in this class.
     */
    private String isassess;

    public String getTrainclassid() {
        return trainclassid;
    }

    public void setTrainclassid(String trainclassid) {
        this.trainclassid = trainclassid;
    }

    public String getTrainclassname() {
        return trainclassname;
    }

    public void setTrainclassname(String trainclassname) {
        this.trainclassname = trainclassname;
    }

    public String getProjectcode() {
        return projectcode;
    }

    public void setProjectcode(String projectcode) {
        this.projectcode = projectcode;
    }

    public String getTraincontent() {
        return traincontent;
    }

    public void setTraincontent(String traincontent) {
        this.traincontent = traincontent;
    }

    public String getTraindays() {
        return traindays;
    }

    public void setTraindays(String traindays) {
        this.traindays = traindays;
    }

    public String getMajordept() {
        return majordept;
    }

    public void setMajordept(String majordept) {
        this.majordept = majordept;
    }

    public String getMajordeptid() {
        return majordeptid;
    }

    public void setMajordeptid(String majordeptid) {
        this.majordeptid = majordeptid;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }


    /**
     * Label text is the class name, so a class whose name was never set yields null.
     */
    public String getPickerViewText() {
        return trainclassname;
    }

    public String getIsassess() {
        return isassess;
    }

    public void setIsassess(String isassess) {
        this.isassess = isassess;
    }
}
