/*
 * Holds three string values, a practice id, a sort value and an isanswer value, each read and
 * written through its own getter and setter.
 */
package com.zalbezo.wcyc.event;

/**
 * No constructor is declared, so all three fields stay null until their setters run.
 */
public class PracticeBackRefreshEvent {

    private String practiceid;

    private String sort;

    private String isanswer;

    public String getPracticeid() {
        return practiceid;
    }

    public void setPracticeid(String practiceid) {
        this.practiceid = practiceid;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsanswer() {
        return isanswer;
    }

    public void setIsanswer(String isanswer) {
        this.isanswer = isanswer;
    }


}
