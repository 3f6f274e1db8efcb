/*
 * Serializable holder of three strings describing an H5 package update, each with a getter and
 * setter. Nothing here parses or checks them, so the version stays raw text.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class H5UpdateObj implements Serializable {
    public String h5package;//包地址
    public String h5version;//版本号
    public String h5content;//更新内容

    public String getH5package() {
        return h5package;
    }

    public void setH5package(String h5package) {
        this.h5package = h5package;
    }

    public String getH5version() {
        return h5version;
    }

    public void setH5version(String h5version) {
        this.h5version = h5version;
    }

    public String getH5content() {
        return h5content;
    }

    public void setH5content(String h5content) {
        this.h5content = h5content;
    }
}
