/*
 * Wraps a list of NewsObj that starts empty and can be replaced whole with setObjs.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsVPObj implements Serializable {

    private ArrayList<NewsObj> objs = new ArrayList<>();

    public void setId(String id) {
    }

    /**
     * Returns the live list, so adding to it changes this object's contents.
     */
    public ArrayList<NewsObj> getObjs() {
        return objs;
    }

    public void setObjs(ArrayList<NewsObj> objs) {
        this.objs = objs;
    }
}
