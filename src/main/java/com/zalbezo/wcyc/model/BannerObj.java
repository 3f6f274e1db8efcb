/*
 * Holds one banner's id, title, type and link, read-only through getters; it has no image field.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/**
 * 微课轮播图
 */
public class BannerObj implements Serializable {

    private String id;
    private String title;
    private String bannerType;//1课程
    private String href;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getHref() {
        return href;
    }
}
