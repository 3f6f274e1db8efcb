package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 考勤信息
 */
public class KqxxObj implements Serializable {

    private String site;
    private String begintime;
    private String endtime;
    private String isattendance;//1已签到2未签到3补签

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIsattendance() {
        return isattendance;
    }

    public void setIsattendance(String isattendance) {
        this.isattendance = isattendance;
    }
}
