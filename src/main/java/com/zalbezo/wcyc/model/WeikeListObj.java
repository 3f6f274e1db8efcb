/*
 * Groups a titled section of WeikeClassListObj courses under a type string, and every field has a
 * setter, so a section can be assembled on the client. The list is never initialized, so getList
 * returns null until it is set.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 微课首页-分类课程列表 */
public class WeikeListObj implements Serializable {
    private String type;// 类型 1必修课程 2我的课程 3热门推荐 4最新上架
    private String title;// 标题
    private ArrayList<WeikeClassListObj> list;// 课程

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<WeikeClassListObj> getList() {
        return list;
    }

    public void setList(ArrayList<WeikeClassListObj> list) {
        this.list = list;
    }
}
