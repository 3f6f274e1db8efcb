/*
 * Holds the full detail of one course: descriptive text, download permission and count, the course
 * material's name, url and size, comments, and two local values, a downloaded file path and study
 * progress. Setters exist only for id, the material name and url, path and rate, so these can
 * change on the client while the rest stays as received.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 微课-课程详情 */
public class WeikeClassDetailsObj implements Serializable {
    private String id;// 课程ID
    private String name;// 课程名
    private String img;// 图片
    private String content;// 课程简介
    private String suitable;// 适合人群
    private String teacherdesrc;// 讲师介绍
    private String fileExt;// 课件后缀, 如 .mp4
    /**
     * candownload is a string code, so test it with equals rather than treating it as a boolean.
     */
    private String candownload;// 能否下载 ("1"能)
    private String downtimes;// 下载次数
    private String coursematerialsname;// 课件名称
    private String coursematerialsurl;// 课件地址
    private String coursematerialssize;// 课件大小
    private ArrayList<CommentsObj> comments;// 评论
    private String path;// 本地文件路径(已下载时)
    /**
     * rate is an int here but a String in WeikeClassListObj, so moving progress between them needs
     * conversion; it defaults to 0.
     */
    private int rate;// 学习进度

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getSuitable() {
        return suitable;
    }

    public String getTeacherdesrc() {
        return teacherdesrc;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getCandownload() {
        return candownload;
    }

    public String getDowntimes() {
        return downtimes;
    }

    public String getCoursematerialsname() {
        return coursematerialsname;
    }

    public void setCoursematerialsname(String coursematerialsname) {
        this.coursematerialsname = coursematerialsname;
    }

    public String getCoursematerialsurl() {
        return coursematerialsurl;
    }

    public void setCoursematerialsurl(String coursematerialsurl) {
        this.coursematerialsurl = coursematerialsurl;
    }

    public String getCoursematerialssize() {
        return coursematerialssize;
    }

    public ArrayList<CommentsObj> getComments() {
        return comments;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
