/*
 * Holds a site, a begin and end time and an isattendance code, all read-only strings; times are
 * kept as text, so ordering or durations need parsing.
 */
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

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getIsattendance() {
        return isattendance;
    }
}
