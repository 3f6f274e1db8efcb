/*
 * Describes one points record: a title, an increase flag, the points amount and the date added,
 * all read-only strings.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 积分明细
 */
public class IntegralObj implements Serializable {

    private String title;
    private String increase;//1增加
    private String integral;
    private String adddate;

    public String getTitle() {
        return title;
    }

    public String getIncrease() {
        return increase;
    }

    public String getIntegral() {
        return integral;
    }

    public String getAdddate() {
        return adddate;
    }
}
