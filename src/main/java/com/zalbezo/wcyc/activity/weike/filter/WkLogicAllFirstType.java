/*
 * Holds a serializable course category with id, type name and course count, all kept as strings,
 * plus a selection flag for the filter header. The no-argument constructor leaves every field null
 * and selected false.
 */
package com.zalbezo.wcyc.activity.weike.filter;

import java.io.Serializable;

/**
 * 课件大类别（筛选页顶部标题）
 */
public class WkLogicAllFirstType implements Serializable {

    private String id;
    private String typename;
    private String coursecount;
    private boolean selected;//是否选中

    public WkLogicAllFirstType() {
    }

    public WkLogicAllFirstType(String id, String typename, String coursecount) {
        this.id = id;
        this.typename = typename;
        this.coursecount = coursecount;
    }

    public String getId() {
        return id;
    }

    public String getTypename() {
        return typename;
    }

    public String getCoursecount() {
        return coursecount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
