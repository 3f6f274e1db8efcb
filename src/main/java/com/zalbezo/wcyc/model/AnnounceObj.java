/*
 * Holds one notice's key, title, content, add date and read flag. Only the read flag has a setter,
 * so it is the one field changed in place. Being Serializable lets the object go into an Intent
 * extra.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 通知公告
 */
public class AnnounceObj implements Serializable {

    private String seqkey;
    private String title;
    private String content;
    private String adddate;
    private String isread;//1已读

    public String getSeqkey() {
        return seqkey;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdddate() {
        return adddate;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }
}
