/*
 * Summarises one practice set: id, name, sum, userNum, lastsort and totaltime, all strings.
 * userNum and lastsort are the only writable fields, so progress can be updated locally while the
 * rest stays as received.
 */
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

    public String getName() {
        return name;
    }

    public String getSum() {
        return sum;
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
}
