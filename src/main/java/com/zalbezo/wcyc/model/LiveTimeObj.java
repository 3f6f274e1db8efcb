/*
 * Records in the list cached under key_course_time; js_getStudyTime finds one by courseid, replies
 * with its time and resets it to 0.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class LiveTimeObj implements Serializable {
    /*
    直播时间实体类
     */
    public String courseid;//	课程ID
    public long time;//	观看直播的时长

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
