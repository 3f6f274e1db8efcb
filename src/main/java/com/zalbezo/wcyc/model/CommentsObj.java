/*
 * Holds one course comment with its author, star value, time and text, all as strings exposed
 * through getters only.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 课程评论
 */
public class CommentsObj implements Serializable {

    private String id;
    private String userId;
    private String userName;
    private String userSex;//1男
    private String star;
    private String commenttime;
    private String commentdata;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getStar() {
        return star;
    }

    public String getCommenttime() {
        return commenttime;
    }

    public String getCommentdata() {
        return commentdata;
    }
}
