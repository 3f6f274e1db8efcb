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

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
