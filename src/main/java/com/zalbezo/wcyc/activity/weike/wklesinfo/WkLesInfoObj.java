/*
 * Holds a serializable course detail record: course facts, rating, counters, download material and
 * a list of comments, all read through getters. Most values are kept as strings, candownload
 * becomes a boolean in its getter, and rate is the only field with a setter.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import com.zalbezo.wcyc.model.WkLesCommObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程详情
 */
public class WkLesInfoObj implements Serializable {

    private String id;
    private String name;
    private String img;
    private String fileExt;//文件后缀，如 .mp4
    private String duration;
    private String content;//课程简介
    private String teacherdesrc;//讲师介绍
    private String suitable;//适合人群
    private String star;//评分
    private String dostarnum;//评分人数
    private String commentnum;
    private String praisenum;
    private boolean hasFollowed;//是否收藏
    private boolean hasPraised;//是否点赞
    private String candownload;//能否下载 ("1"能，与 WeikeClassDetailsObj 同一接口)
    private String coursematerialsname;
    private String coursematerialssize;
    private String coursematerialsurl;
    private String rate;//学习进度
    private ArrayList<WkLesCommObj> comments;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getDuration() {
        return duration;
    }

    public String getContent() {
        return content;
    }

    public String getTeacherdesrc() {
        return teacherdesrc;
    }

    public String getSuitable() {
        return suitable;
    }

    public String getStar() {
        return star;
    }

    public String getDostarnum() {
        return dostarnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public boolean getHasFollowed() {
        return hasFollowed;
    }

    public boolean getHasPraised() {
        return hasPraised;
    }

    /**
     * Only the exact string "1" means downloadable; null, "0" or any other text gives false.
     */
    public boolean getCandownload() {
        return "1".equals(candownload);
    }

    public String getCoursematerialsname() {
        return coursematerialsname;
    }

    public String getCoursematerialssize() {
        return coursematerialssize;
    }

    public String getCoursematerialsurl() {
        return coursematerialsurl;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Returns null when no comments were set; the stored list itself is returned, so changes made
     * through it change this record.
     */
    public ArrayList<WkLesCommObj> getComments() {
        return comments;
    }
}
