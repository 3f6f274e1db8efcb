/*
 * Pairs a class id with its display name, both read-only and null on a fresh instance.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class LatestClassInfoObj implements Serializable {

    private String classid;
    private String classname;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }
}
