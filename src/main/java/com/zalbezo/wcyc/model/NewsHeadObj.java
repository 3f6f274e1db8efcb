/*
 * Tag entry whose id and name can only be read here, plus two client-side fields: a selection flag
 * and a page counter that starts at 1.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 资讯/知道的分类（头部标签）
 */
public class NewsHeadObj implements Serializable {

    private String id;
    private String name;
    /** 是否选中（本地状态） */
    private boolean sel;
    /** 该分类列表当前页码（本地状态） */
    private int page = 1;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
