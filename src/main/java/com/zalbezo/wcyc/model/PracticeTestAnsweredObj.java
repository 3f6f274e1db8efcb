/*
 * Records one answered practice question by id, testid, sort position, points and an isrightuser
 * flag; it has the same shape as ExamAnsweredObj but is keyed by testid instead of examinationid.
 */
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

    public String getTestid() {
        return testid;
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
