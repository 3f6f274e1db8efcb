package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PracticeTestAnsweredObj implements Serializable {

    private String id;
    private String testid;
    private String sort;
    private String point;
    private String isrightuser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getIsrightuser() {
        return isrightuser;
    }

    public void setIsrightuser(String isrightuser) {
        this.isrightuser = isrightuser;
    }
}
