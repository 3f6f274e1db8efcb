/*
 * Describes one class for sign-up by classid, name, content, check date and status. status is the
 * only writable field, so it can be updated locally after a sign-up.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class SignUpModel implements Serializable {

    private String classid;
    private String name;
    private String content;
    private String checkdate;
    private String status;

    public String getClassid() {
        return classid;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCheckdate() {
        return checkdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
