package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PracticeListObj implements Serializable {

    private String id;
    private String name;
    private String sum;
    private String userNum;
    private String lastsort;
    private String totaltime;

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

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getLastsort() {
        return lastsort;
    }

    public void setLastsort(String lastsort) {
        this.lastsort = lastsort;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }
}
