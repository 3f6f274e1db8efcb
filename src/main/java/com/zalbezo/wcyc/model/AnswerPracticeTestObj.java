/*
 * Serializable holder for one practice test submission, keyed by both an exercise id and a test
 * id, together with the time used and the answered topics. It has only plain accessors.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AnswerPracticeTestObj implements Serializable {

    private String exerciseid;
    private String testid;
    /**
     * Defaults to 0 when never set.
     */
    private int usertime;
    /**
     * Null until set; getTopicList returns the stored list itself, so changes made through it are
     * seen by this object.
     */
    private ArrayList<TopicListBean> topicList;

    public String getExerciseid() {
        return exerciseid;
    }

    public void setExerciseid(String exerciseid) {
        this.exerciseid = exerciseid;
    }

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public int getUsertime() {
        return usertime;
    }

    public void setUsertime(int usertime) {
        this.usertime = usertime;
    }

    public ArrayList<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(ArrayList<TopicListBean> topicList) {
        this.topicList = topicList;
    }

}
