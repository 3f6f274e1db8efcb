/*
 * Describes one training record: trainid, class name, content, a contact name and mobile, and a
 * status string. status is the sole setter, so local code can update it without refetching the
 * other fields.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TrainEvaluationObj implements Serializable {

    private String trainid;
    private String trainclassname;
    private String traincontent;
    private String linkman;
    private String linkmobile;
    private String status;

    public String getTrainid() {
        return trainid;
    }

    public String getTrainclassname() {
        return trainclassname;
    }

    public String getTraincontent() {
        return traincontent;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
