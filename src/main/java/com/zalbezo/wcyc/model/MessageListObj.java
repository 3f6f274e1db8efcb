/*
 * Describes one message with title, time and type strings, class and check-in details, free
 * content, and a nested list of NoticeListObj plans. Every field is read-only here; the plans list
 * is returned as stored, so it may be null and caller changes affect this object.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageListObj implements Serializable {

    private String title;
    private String time;
    private String type;
    private String classname;
    private String classcontent;
    private String checkintime;
    private String checkinsite;
    private String content;
    private ArrayList<NoticeListObj> plans;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getClassname() {
        return classname;
    }

    public String getClasscontent() {
        return classcontent;
    }

    public String getCheckintime() {
        return checkintime;
    }

    public String getCheckinsite() {
        return checkinsite;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<NoticeListObj> getPlans() {
        return plans;
    }
}
