/*
 * Summarises one exam for a list: title, time limit, question count, isanswer and status flags,
 * and the user's points and time. Every value is a string with a getter only, so numeric fields
 * need parsing and flags need equals.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 考试
 */
public class ExamListObj implements Serializable {

    private String id;
    private String title;
    private String totaltime;
    private String totaltopic;
    private String isanswer;//1已考
    private String status;//0已结束
    private String userpoint;
    private String usertime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public String getTotaltopic() {
        return totaltopic;
    }

    public String getIsanswer() {
        return isanswer;
    }

    public String getStatus() {
        return status;
    }

    public String getUserpoint() {
        return userpoint;
    }

    public String getUsertime() {
        return usertime;
    }
}
