/*
 * Models one node of a category tree, with an id, a parentid, a name, child nodes in
 * nextCourseTypes, and followed and expanded flags for the UI. Identity is the id alone, and
 * hashCode also uses only id, so a node built from just an id matches full nodes in hashed
 * collections too.
 */
package com.zalbezo.wcyc.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/** 微课-课程类别(树形) */
public class WeikeClassObj implements Serializable {

    private String id;// 类别ID
    private String parentid;// 上级类别ID
    private String typename;// 类别名称
    /**
     * Starts as an empty list and has no setter, so children are added to the returned list in
     * place.
     */
    private ArrayList<WeikeClassObj> nextCourseTypes = new ArrayList<WeikeClassObj>();// 下级类别
    private boolean isFollowed;// 是否已关注
    private boolean isexpand;// 下级类别是否展开显示全部

    public WeikeClassObj() {
    }

    public WeikeClassObj(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentid() {
        return parentid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public ArrayList<WeikeClassObj> getNextCourseTypes() {
        return nextCourseTypes;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public boolean isexpand() {
        return isexpand;
    }

    public void setIsexpand(boolean isexpand) {
        this.isexpand = isexpand;
    }

    // 按ID比较, 用于 indexOf(new WeikeClassObj(id)) 查找已选类别
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WeikeClassObj)) return false;
        // TextUtils.equals is null-safe, so two nodes with null ids are equal; nodes with id "12"
        // match even when their typename values differ.
        return TextUtils.equals(id, ((WeikeClassObj) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
