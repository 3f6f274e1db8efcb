/*
 * Pairs a testid with the user's points as read-only strings.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PracticeTestObj implements Serializable {

    private String testid;
    private String userpoint;

    public String getTestid() {
        return testid;
    }

    public String getUserpoint() {
        return userpoint;
    }
}
