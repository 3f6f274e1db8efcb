package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class NoticeListObj implements Serializable {

    private String name;
    private String time;
    private String site;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
