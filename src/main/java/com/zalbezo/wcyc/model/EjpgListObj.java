package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 二级评估项
 */
public class EjpgListObj implements Serializable {

    private String item;
    private String weight;
    private String score;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
