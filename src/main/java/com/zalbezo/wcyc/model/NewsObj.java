/*
 * Describes one news item with title, introduction, image url, content, dates, view and praise
 * counts, and an ispraise flag. Only viewnum, praisenum and ispraise have setters, so these can be
 * updated locally after a view or praise without refetching the item.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class NewsObj implements Serializable {

    private String id;
    private String title;
    private String introduction;
    private String imgurl;
    private String content;
    private String adddate;
    private String timeflag;
    private String viewnum;
    private String praisenum;
    private String ispraise;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public String getAdddate() {
        return adddate;
    }

    public String getTimeflag() {
        return timeflag;
    }

    public String getViewnum() {
        return viewnum;
    }

    /**
     * Counts are strings, so incrementing needs parsing to a number and formatting back.
     */
    public void setViewnum(String viewnum) {
        this.viewnum = viewnum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }
}
