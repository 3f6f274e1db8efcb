/*
 * Records a question id with a string of item ids and a yesno value, all kept as set with no
 * parsing or validation.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class TopicListBean implements Serializable{

    private String topicid;
    /**
     * The class never splits this string, so any separator inside it is left to callers.
     */
    private String itemids;
    private String yesno;

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getItemids() {
        return itemids;
    }

    public void setItemids(String itemids) {
        this.itemids = itemids;
    }

    public String getYesno() {
        return yesno;
    }

    public void setYesno(String yesno) {
        this.yesno = yesno;
    }
}
