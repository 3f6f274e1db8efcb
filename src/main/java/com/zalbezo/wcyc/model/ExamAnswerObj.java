/*
 * Serializable option of an exam question, with its question and exam ids, title, correctness
 * flag, display sort index and added date. Equality depends only on the id, which is what list
 * operations such as contains and remove use.
 */
package com.zalbezo.wcyc.model;

import android.text.TextUtils;

import java.io.Serializable;

public class ExamAnswerObj implements Serializable {

    private String id;
    private String examinationid;
    private String topicid;
    private String title;
    /**
     * ExamQuestionObj.getRight treats "1" as the mark of a correct option.
     */
    private String isright;
    /**
     * ExamQuestionObj.getAnsweredObjs overwrites this with the option's index in its question's
     * option list.
     */
    private int sort;
    private String adddate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExaminationid() {
        return examinationid;
    }

    public void setExaminationid(String examinationid) {
        this.examinationid = examinationid;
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

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    @Override
    public boolean equals(Object obj) {
        // An object whose own id is null or empty never equals anything, not even itself.
        if (obj == null || TextUtils.isEmpty(id))
            return false;
        // The argument is cast without a type check, so callers must only compare against
        // ExamAnswerObj instances.
        ExamAnswerObj param = (ExamAnswerObj) obj;
        // Only ids are compared: two options both with id "1" are equal even if their titles or
        // flags differ.
        return id.equals(param.getId());
    }
}
