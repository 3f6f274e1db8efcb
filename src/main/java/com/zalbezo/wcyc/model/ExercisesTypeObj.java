/*
 * Describes a top-level exercise category with id, code, name and remark, plus the
 * ExercisesTypeTwoObj subcategories under it.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 练习大类
 */
public class ExercisesTypeObj implements Serializable {

    private String id;
    private String code;
    private String name;
    private String remark;
    private ArrayList<ExercisesTypeTwoObj> typelist;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the stored list directly, so caller edits affect this object; it is null unless
     * populated.
     */
    public ArrayList<ExercisesTypeTwoObj> getTypelist() {
        return typelist;
    }
}
