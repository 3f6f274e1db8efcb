/*
 * Carries the id of the notice that was read.
 */
package com.zalbezo.wcyc.event;

/**
 * 公告已读
 */
public class ReadAnnounceEvent {
    private String noticeid;

    public ReadAnnounceEvent(String noticeid) {
        this.noticeid = noticeid;
    }

    public String getNoticeid() {
        return noticeid;
    }
}
