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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getUserCounts() {
        return userCounts;
    }

    public void setUserCounts(String userCounts) {
        this.userCounts = userCounts;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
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
