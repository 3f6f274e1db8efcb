/*
 * Leaf level of the tree: one target with id, name, type, content and score strings, all read-only
 * and with no further children below it.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TrainEvaluateThirdObj implements Serializable {

    private String id;
    private String name;
    private String type;
    private String content;
    private String score;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getScore() {
        return score;
    }
}
