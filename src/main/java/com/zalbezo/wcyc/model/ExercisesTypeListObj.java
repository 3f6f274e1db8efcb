/*
 * Extends ExercisesTypeTwoObj with a parent category's id and name plus a remark, all writable
 * through setters.
 */
package com.zalbezo.wcyc.model;

/**
 * 练习小类（带大类信息）
 */
public class ExercisesTypeListObj extends ExercisesTypeTwoObj {

    /**
     * parentid and parentname are set independently, so nothing here keeps them describing the
     * same parent.
     */
    private String parentid;
    private String parentname;
    private String remark;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setParentcode(String parentcode) {
    }

    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
