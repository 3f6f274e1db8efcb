/*
 * Records one answered question of an exam, linked by examinationid and ordered by sort, with the
 * points earned and an isrightuser flag. The flag is a String code, so compare it with equals.
 */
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

    public String getExaminationid() {
        return examinationid;
    }

    public String getSort() {
        return sort;
    }

    public String getPoint() {
        return point;
    }

    public String getIsrightuser() {
        return isrightuser;
    }
}
