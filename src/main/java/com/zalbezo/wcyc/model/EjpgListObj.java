/*
 * Holds one row of item, weight and score, all kept as strings, so any arithmetic on weight or
 * score needs parsing first.
 */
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

    public String getWeight() {
        return weight;
    }

    public String getScore() {
        return score;
    }
}
