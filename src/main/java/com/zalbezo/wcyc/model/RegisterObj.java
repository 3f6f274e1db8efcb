/*
 * Describes one registration entry with id, name, department, an isregister code and a check-in
 * date. isregister is the only setter, so its state can change in place while the other fields
 * stay as received.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class RegisterObj implements Serializable {

    private String id;
    private String name;
    private String department;
    private String isregister;
    private String checkindate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getIsregister() {
        return isregister;
    }

    public void setIsregister(String isregister) {
        this.isregister = isregister;
    }

    public String getCheckindate() {
        return checkindate;
    }
}
