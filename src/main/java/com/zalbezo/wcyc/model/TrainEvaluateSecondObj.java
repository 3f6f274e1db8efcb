package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainEvaluateSecondObj implements Serializable {

    private String itemid;
    private String itemname;
    private String type;
    private String content;
    private String score;
    private ArrayList<TrainEvaluateThirdObj> targets;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public ArrayList<TrainEvaluateThirdObj> getTargets() {
        return targets;
    }

    public void setTargets(ArrayList<TrainEvaluateThirdObj> targets) {
        this.targets = targets;
    }
}
