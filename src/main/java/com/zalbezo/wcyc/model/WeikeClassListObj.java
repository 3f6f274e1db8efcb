/*
 * Summarises one course for a list: id, name, image, teacher name, learner count, star rating,
 * progress and a takeStatus flag. Only rate and takeStatus are writable, so progress and joined
 * state can be updated in place; takeStatus defaults to false.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 微课-课程列表 */
public class WeikeClassListObj implements Serializable {
    private String id;// 课程ID
    private String name;// 课程名
    private String img;// 图片
    private String teachername;// 授课老师
    private String userCounts;// 学过人数
    private String star;// 评分
    private String rate;// 学习进度
    private boolean takeStatus;// 是否已参与

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getUserCounts() {
        return userCounts;
    }

    public String getStar() {
        return star;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public boolean isTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(boolean takeStatus) {
        this.takeStatus = takeStatus;
    }
}
