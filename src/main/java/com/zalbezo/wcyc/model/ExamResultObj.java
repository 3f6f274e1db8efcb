package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 考试成绩
 */
public class ExamResultObj implements Serializable {

    private String name;
    private String results;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
