package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageListObj implements Serializable {

    private String title;
    private String time;
    private String type;
    private String classname;
    private String classcontent;
    private String checkintime;
    private String checkinsite;
    private String content;
    private ArrayList<NoticeListObj> plans;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClasscontent() {
        return classcontent;
    }

    public void setClasscontent(String classcontent) {
        this.classcontent = classcontent;
    }

    public String getCheckintime() {
        return checkintime;
    }

    public void setCheckintime(String checkintime) {
        this.checkintime = checkintime;
    }

    public String getCheckinsite() {
        return checkinsite;
    }

    public void setCheckinsite(String checkinsite) {
        this.checkinsite = checkinsite;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<NoticeListObj> getPlans() {
        return plans;
    }

    public void setPlans(ArrayList<NoticeListObj> plans) {
        this.plans = plans;
    }
}
