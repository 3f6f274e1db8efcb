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

    public void setTrainid(String trainid) {
        this.trainid = trainid;
    }

    public String getTrainclassname() {
        return trainclassname;
    }

    public void setTrainclassname(String trainclassname) {
        this.trainclassname = trainclassname;
    }

    public String getTraincontent() {
        return traincontent;
    }

    public void setTraincontent(String traincontent) {
        this.traincontent = traincontent;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
