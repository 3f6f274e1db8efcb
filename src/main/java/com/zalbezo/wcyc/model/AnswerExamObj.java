/*
 * Serializable holder for one exam submission: the exam id, the time used and the list of answered
 * topics, with plain accessors and no logic.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AnswerExamObj implements Serializable {
    private String examinationid;
    /**
     * Defaults to 0 when never set.
     */
    private int usertime;
    /**
     * Null until setTopicList is called; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<TopicListBean> topicList;

    public String getExaminationid() {
        return examinationid;
    }

    public void setExaminationid(String examinationid) {
        this.examinationid = examinationid;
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
