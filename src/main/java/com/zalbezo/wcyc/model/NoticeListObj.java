/*
 * Holds a name, a time and a site as read-only strings; it is the element type of MessageListObj's
 * plans list.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class NoticeListObj implements Serializable {

    private String name;
    private String time;
    private String site;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getSite() {
        return site;
    }
}
