/*
 * Turns one topic response into the ordered row list a list view shows: a header image row, a row
 * with the name, count and followed flag, the course or sub-topic items, a content row, then the
 * comments. Both setData overloads clear the shared dataList and refill it in that order, so each
 * call replaces the previous rows. The other getters expose the pieces stored by the latest call.
 * Each row class reports its own getType value (1, 3 or 19), which tells it apart from the item
 * objects.
 */
package com.zalbezo.wcyc.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class WkTopicDetailDataPro {
    // 数据header
    public class Head implements WkListType {
        public String url;
        Head(String url) {
            this.url = url;
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    public class Content implements WkListType {
        public String content;
        /**
         * Comment count shown with the content text; both setData overloads fill it from
         * getCommentnum.
         */
        public String count;

        Content(String content, String count) {
            this.content = content;
            this.count = count;
        }

        @Override
        public int getType() {
            return 3;
        }
    }

    // 专题名称、课程数量与关注状态
    public class WkTopicOperate implements WkListType {
        private String name;
        private String count;
        private boolean isFavor;
        /**
         * Starts true and changes only through setFavorClickable.
         */
        private boolean favorClickable = true;

        public WkTopicOperate(String name, String count, boolean isFavor) {
            this.name = name;
            this.count = count;
            this.isFavor = isFavor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public boolean isFavor() {
            return isFavor;
        }

        public void setFavor(boolean favor) {
            isFavor = favor;
        }

        public boolean isFavorClickable() {
            return favorClickable;
        }

        public void setFavorClickable(boolean favorClickable) {
            this.favorClickable = favorClickable;
        }

        @Override
        public int getType() {
            return 19;
        }
    }

    /**
     * Kept as one instance that setData clears and refills, so a list obtained earlier from
     * getDataList also sees the new rows.
     */
    private ArrayList<WkListType> dataList = new ArrayList<>();

    private Head mHead;
    private WkTopicOperate mOperate;
    private ArrayList<WkTdCourseObj> mCourseList;
    private ArrayList<WkTdCommentObj> mCommentList;
    private Content mContent;
    private ArrayList<WkSubTopicObj> subList;

    public void setData(WkTopicDetailObj wkTdObj) {
        this.mHead = new Head(wkTdObj.getImg());
        // The followed flag is true only for the exact string "true"; any other value, including
        // null, gives false.
        this.mOperate = new WkTopicOperate(wkTdObj.getName(),
                wkTdObj.getCoursenum(), TextUtils.equals("true", wkTdObj.getHasFollowed()));
        this.mCourseList = wkTdObj.getCourses();
        this.mCommentList = wkTdObj.getComments();
        this.mContent = new Content(wkTdObj.getContent(), wkTdObj.getCommentnum());
        dataList.clear();
        dataList.add(mHead);
        dataList.add(mOperate);
        dataList.addAll(mCourseList);
        dataList.add(mContent);
        dataList.addAll(mCommentList);
    }

    public void setData(WkSubTopicListObj wkTdObj) {
        this.mHead = new Head(wkTdObj.getImg());
        this.subList = wkTdObj.getCourses();
        // Counts the sub-topics actually received when there are any, so three items give "3"; a
        // null or empty list falls back to the coursenum string.
        this.mOperate = new WkTopicOperate(wkTdObj.getName(),
                (subList == null || subList.isEmpty())
                        ? wkTdObj.getCoursenum() : String.valueOf(subList.size()),
                TextUtils.equals("true", wkTdObj.getHasFollowed()));
        this.mCommentList = wkTdObj.getComments();
        this.mContent = new Content(wkTdObj.getContent(), wkTdObj.getCommentnum());
        dataList.clear();
        dataList.add(mHead);
        dataList.add(mOperate);
        // Only the sub-topic list is null-checked here; without it, the content row comes straight
        // after the operate row.
        if (subList != null) {
            dataList.addAll(subList);
        }
        dataList.add(mContent);
        dataList.addAll(mCommentList);
    }

    public ArrayList<WkListType> getDataList() {
        return dataList;
    }

    public WkTopicDetailDataPro.Head getmHead() {
        return mHead;
    }

    /**
     * Only the WkTopicDetailObj overload assigns this, so after the sub-topic overload it still
     * holds whatever an earlier call stored, or null.
     */
    public ArrayList<WkTdCourseObj> getmCourseList() {
        return mCourseList;
    }

    public ArrayList<WkTdCommentObj> getmCommentList() {
        return mCommentList;
    }

    public WkTopicDetailDataPro.Content getmContent() {
        return mContent;
    }
}
