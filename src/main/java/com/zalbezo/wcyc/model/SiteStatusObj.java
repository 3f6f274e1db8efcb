/*
 * Describes one site by id and name with a begin and end time, a counts value and a linkkey, all
 * read-only strings; counts is text, so numeric use needs parsing.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class SiteStatusObj implements Serializable {

    private String id;
    private String name;
    private String begintime;
    private String endtime;
    private String counts;
    private String linkkey;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getCounts() {
        return counts;
    }

    public String getLinkkey() {
        return linkkey;
    }
}
