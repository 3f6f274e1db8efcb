/*
 * Holds the state shown in the course operate row: the rating, a count, the favor flag, download
 * permission, a file state, and flags that enable the favor and download buttons. The activity
 * changes these and then refreshes row 1.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import android.text.TextUtils;

import com.zalbezo.wcyc.model.WkListType;

/**
 * 课程详情 <br/>
 */

public class WkLesOperate implements WkListType {

    private String star;    //评分
    private String commNum;
    private boolean isFavor; //是否收藏
    private boolean canDownload;//能下载

    /**
     * Stays -1 until the presenter reports a state through onChangeFileState.
     */
    private int state = -1;
    private boolean favorClickable = true;
    private boolean downloadCLickable = true;

    /**
     * WkLesDetailPro passes getDostarnum() in as commNum, not the comment count.
     */
    public WkLesOperate(String star, String commNum, boolean isFavor, boolean canDownload) {
        this.star = star;
        this.commNum = commNum;
        this.isFavor = isFavor;
        this.canDownload = canDownload;
    }

    /**
     * An empty or null star is shown as "0".
     */
    public String getRating() {
        return TextUtils.isEmpty(star) ? "0" : star;
    }

    public void setRating(String rating) {
        this.star = rating;
    }

    public String getCommNum() {
        return commNum;
    }

    public void setCommNum(String commNum) {
        this.commNum = commNum;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public void setFavor(boolean favor) {
        isFavor = favor;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isFavorClickable() {
        return favorClickable;
    }

    public void setFavorClickable(boolean favorClickable) {
        this.favorClickable = favorClickable;
    }

    public boolean isDownloadCLickable() {
        return downloadCLickable;
    }

    public void setDownloadCLickable(boolean downloadCLickable) {
        this.downloadCLickable = downloadCLickable;
    }

    @Override
    public int getType() {
        // Fixed view type for this row in the course detail list.
        return 19;
    }
}
