package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class QuestionnaireListObj implements Serializable {

    private String id;
    private String title;
    private String description;
    private String begindate;
    private String enddate;
    private String agingstatus;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getAgingstatus() {
        return agingstatus;
    }

    public void setAgingstatus(String agingstatus) {
        this.agingstatus = agingstatus;
    }
}
