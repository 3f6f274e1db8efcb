package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsVPObj implements Serializable {

    private String id;
    private ArrayList<NewsObj> objs = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<NewsObj> getObjs() {
        return objs;
    }

    public void setObjs(ArrayList<NewsObj> objs) {
        this.objs = objs;
    }
}
