/*
 * Flattens one scoring entry into three id and name pairs (nameid and name, itemid and itemname,
 * targetid and targetname), followed by type, content and socre. Every field has a getter and a
 * setter, so an entry can be built up field by field on the client.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PingGuObj implements Serializable {

    private String nameid;
    private String name;
    private String itemid;
    private String itemname;
    private String targetid;
    private String targetname;
    private String type;
    private String content;
    private String socre;

    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getTargetid() {
        return targetid;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public String getTargetname() {
        return targetname;
    }

    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSocre() {
        return socre;
    }

    /**
     * socre holds the score as a string, and no range or format check is applied when it is set.
     */
    public void setSocre(String socre) {
        this.socre = socre;
    }
}
