/*
 * Holds one student's name, sex, department, usercode and idcard as read-only strings; with no
 * setters, the class never changes them after creation.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class StudentObj implements Serializable {

    private String name;
    private String sex;
    private String department;
    private String usercode;
    private String idcard;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getDepartment() {
        return department;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getIdcard() {
        return idcard;
    }
}
