package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class LatestClassInfoObj implements Serializable {

    private String classid;
    private String classname;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
