/*
 * Middle level of the tree: one item with itemid, itemname, type, content and score, plus its list
 * of TrainEvaluateThirdObj targets. The targets list is returned as stored and is never
 * initialized here, so it may be null.
 */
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

    public String getItemname() {
        return itemname;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }

    public ArrayList<TrainEvaluateThirdObj> getTargets() {
        return targets;
    }
}
