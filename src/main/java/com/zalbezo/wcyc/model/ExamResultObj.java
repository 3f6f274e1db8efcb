/*
 * Pairs a name with a results string; both are read-only and null on a fresh instance.
 */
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

    public String getResults() {
        return results;
    }
}
