/*
 * Holds one collected course: id, name, image, content and its click, comment and praise counts,
 * all as strings with getters only.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 收藏的课程
 */
public class CollectClassListObj implements Serializable {

    private String courseId;
    private String courseName;
    private String img;
    private String content;
    private String clicknum;
    private String commentnum;
    private String praisenum;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getClicknum() {
        return clicknum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public String getPraisenum() {
        return praisenum;
    }
}
