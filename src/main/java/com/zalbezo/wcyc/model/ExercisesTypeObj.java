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

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<ExercisesTypeTwoObj> getTypelist() {
        return typelist;
    }

    public void setTypelist(ArrayList<ExercisesTypeTwoObj> typelist) {
        this.typelist = typelist;
    }
}
