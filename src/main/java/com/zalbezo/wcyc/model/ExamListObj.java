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

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public String getTotaltopic() {
        return totaltopic;
    }

    public void setTotaltopic(String totaltopic) {
        this.totaltopic = totaltopic;
    }

    public String getIsanswer() {
        return isanswer;
    }

    public void setIsanswer(String isanswer) {
        this.isanswer = isanswer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserpoint() {
        return userpoint;
    }

    public void setUserpoint(String userpoint) {
        this.userpoint = userpoint;
    }

    public String getUsertime() {
        return usertime;
    }

    public void setUsertime(String usertime) {
        this.usertime = usertime;
    }
}
