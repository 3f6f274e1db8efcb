/*
 * Pairs a name with a status code string, which should be compared with equals; both fields are
 * read-only.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 一级评估状态
 */
public class FirstEvaluateResultStatusObj implements Serializable {

    private String name;
    private String status;//2已提交

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
