/*
 * js_pushToLiveOnline parses this from page JSON and copies its four fields into a string map. In
 * the map, onlinecourseurl is renamed "url", begintime "beginTime", and courseid and watchpage
 * keep their names. A field missing from the JSON stays null and is copied into the map as null.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PushToLiveOnlineObj implements Serializable {
    /*
     courseid:课程ID
     onlinecourseurl:直播地址
     begintime:直播开始时间
     */
    public String courseid;
    public String onlinecourseurl;
    public String watchpage;
    public String begintime;

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getOnlinecourseurl() {
        return onlinecourseurl;
    }

    public void setOnlinecourseurl(String onlinecourseurl) {
        this.onlinecourseurl = onlinecourseurl;
    }

    public String getWatchpage() {
        return watchpage;
    }

    public void setWatchpage(String watchpage) {
        this.watchpage = watchpage;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

}
