/*
 * Groups a results string with its list of EjpgListObj rows; getItems hands back the stored list
 * itself, which may be null.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级评估模板
 */
public class EjpgObj implements Serializable {

    private String results;
    private ArrayList<EjpgListObj> items;

    public String getResults() {
        return results;
    }

    public ArrayList<EjpgListObj> getItems() {
        return items;
    }
}
