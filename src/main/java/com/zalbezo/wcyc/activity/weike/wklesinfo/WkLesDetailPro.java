/*
 * Builds the flat row list for the course detail screen: the head, the operate row, up to three
 * text sections, an optional comment title with its comments, and, once hot data arrives, a hot
 * title with hot items. setDataPro must run before setHotData, because loadData uses the head,
 * operate row and comment list that setDataPro stores.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import android.text.TextUtils;

import com.zalbezo.wcyc.model.WkAbsListTitle;
import com.zalbezo.wcyc.model.WkLesCommObj;
import com.zalbezo.wcyc.model.WkListType;
import com.zalbezo.wcyc.model.WkLogicHotObj;

import java.util.ArrayList;

/**
 * 课程详情 <br/>
 */

class WkLesDetailPro {

    private ArrayList<WkListType> dataList = new ArrayList<>();

    /**
     * Text sections for the current course; cleared on each setDataPro so that only non-empty
     * sections remain.
     */
    private ArrayList<WkLesText> tList = new ArrayList<>();

    private ArrayList<WkLesCommObj> commList;

    private WkLesHead mHead;
    private WkLesOperate operate;
    private String commNum;

    ArrayList<WkListType> getDataList() {
        return dataList;
    }

    void setDataPro(WkLesInfoObj obj) {

        tList.clear();

        mHead = new WkLesHead(obj.getImg(),obj.getFileExt(),obj.getName(),obj.getDuration());

        operate = new WkLesOperate(obj.getStar(),obj.getDostarnum(),obj.getHasFollowed(),obj.getCandownload());

        commNum = obj.getCommentnum();

        if (!TextUtils.isEmpty(obj.getContent())) {
            tList.add(new WkLesText("课程简介", obj.getContent()));
        }

        if (!TextUtils.isEmpty(obj.getTeacherdesrc())) {
            tList.add(new WkLesText("讲师介绍", obj.getTeacherdesrc()));
        }

        if (!TextUtils.isEmpty(obj.getSuitable())) {
            tList.add(new WkLesText("适合人群", obj.getSuitable()));
        }

        // loadData calls isEmpty on this list, so the course info must supply a non-null comment
        // list.
        commList = obj.getComments();

        loadData();

    }

    private void loadData() {

        dataList.clear();

        dataList.add(mHead);
        dataList.add(operate);
        dataList.addAll(tList);

        if (!commList.isEmpty()) {
            WkAbsListTitle title = new WkAbsListTitle(3);
            // A comment count of "12" gives the title "评论 (12)".
            title.setTitle(String.format("评论 (%s)", commNum));
            dataList.add(title);
            dataList.addAll(commList);
        }

    }

    void setHotData(ArrayList<WkLogicHotObj> data) {

        // The base rows are rebuilt first, so each call replaces the earlier hot rows instead of
        // appending to them.
        loadData();

        dataList.add(new WkAbsListTitle(6));

        dataList.addAll(data);

    }

    /**
     * pos must index a WkAbsListTitle, or the cast throws.
     */
    void animHotTitle(int pos) {
        ((WkAbsListTitle)dataList.get(pos)).setRefresh(true);
    }

}
