package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PracticeTestObj implements Serializable {

    private String testid;
    private String userpoint;

    public String getTestid() {
        return testid;
    }

    public void setTestid(String testid) {
        this.testid = testid;
    }

    public String getUserpoint() {
        return userpoint;
    }

    public void setUserpoint(String userpoint) {
        this.userpoint = userpoint;
    }
}
