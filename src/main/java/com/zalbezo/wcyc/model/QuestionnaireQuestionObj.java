/*
 * Carries one question with its type code and option list, together with the answer given to it,
 * so one object holds both the question and the response.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 问卷题目，type：1单选 2多选 3判断 4问答
 */
public class QuestionnaireQuestionObj implements Serializable {

    private String id;
    private String title;
    private String type;
    /**
     * Both lists start empty rather than null, so callers can add to them directly; getItemList
     * and getSelect return these live lists.
     */
    private ArrayList<QuestionnaireAnswerObj> itemList = new ArrayList<>();
    /** 已选答案（本地状态） */
    private ArrayList<QuestionnaireAnswerObj> select = new ArrayList<>();
    /** 问答题答案（本地状态） */
    private String answer;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public ArrayList<QuestionnaireAnswerObj> getItemList() {
        return itemList;
    }

    public ArrayList<QuestionnaireAnswerObj> getSelect() {
        return select;
    }

    /**
     * Replaces the list whole; passing null drops the empty default, so later getSelect calls
     * return null.
     */
    public void setSelect(ArrayList<QuestionnaireAnswerObj> select) {
        this.select = select;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
