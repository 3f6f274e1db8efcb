/*
 * Serializable banner entry with a sequence key, title, type, background image, a link address and
 * a link id. All fields are strings passed through plain accessors with no interpretation.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class HomeBannerObj implements Serializable {

    private String seqkey;
    private String title;
    /**
     * The type value is stored as text; this class does not decide how href and linkid are used
     * for it.
     */
    private String type;
    private String bgimg;
    /**
     * href and linkid are kept side by side; which one applies is left to the code reading the
     * banner.
     */
    private String href;
    private String linkid;

    public String getSeqkey() {
        return seqkey;
    }

    public void setSeqkey(String seqkey) {
        this.seqkey = seqkey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }
}
