package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 已答考题
 */
public class ExamAnsweredObj implements Serializable {

    private String id;
    private String examinationid;
    private String sort;
    private String point;
    private String isrightuser;//1答对

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExaminationid() {
        return examinationid;
    }

    public void setExaminationid(String examinationid) {
        this.examinationid = examinationid;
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
