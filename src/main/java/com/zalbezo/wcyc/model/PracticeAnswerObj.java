/*
 * Serializable option of a practice question, with its exercise and topic ids, title, image flag
 * and address, correctness flag and sort index. As with ExamAnswerObj, equality depends only on
 * the id, so list lookups by contains or remove treat options with the same id as the same option.
 */
package com.zalbezo.wcyc.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PracticeAnswerObj implements Serializable {

    private String id;
    private String exerciseid;
    private String topicid;
    private String title;
    /**
     * Image presence is a separate text flag next to imgurl; no check here ties the two together.
     */
    private String hasimg;
    private String imgurl;
    /**
     * Correctness is stored as text, not a boolean.
     */
    private String isright;
    /**
     * Defaults to 0 when never set.
     */
    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExerciseid() {
        return exerciseid;
    }

    public void setExerciseid(String exerciseid) {
        this.exerciseid = exerciseid;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHasimg() {
        return hasimg;
    }

    public void setHasimg(String hasimg) {
        this.hasimg = hasimg;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getIsright() {
        return isright;
    }

    public void setIsright(String isright) {
        this.isright = isright;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public boolean equals(Object obj) {
        // An option with a null or empty id is never equal to anything, including itself.
        if (obj == null || TextUtils.isEmpty(id))
            return false;
        // The argument is cast without a type check, so only PracticeAnswerObj values may be
        // compared; options with id "2" match whatever their titles or flags.
        return id.equals(((PracticeAnswerObj) obj).getId());
    }
}
