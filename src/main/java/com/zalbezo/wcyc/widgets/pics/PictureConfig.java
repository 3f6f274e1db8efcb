/*
 * Carries the picture URL list and the index to show first for picture browsing. Values are set on
 * the nested Builder and copied into a new config by build(); the config is Serializable so it can
 * be passed along whole.
 */
package com.zalbezo.wcyc.widgets.pics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片浏览的参数：图片地址列表、首先显示第几张
 */
public class PictureConfig implements Serializable {
    ArrayList<String> list;
    int position;

    private PictureConfig(Builder builder) {
        list = builder.list;
        position = builder.position;
    }

    public static class Builder {
        /**
         * Starts as an empty list, so a config built without setListData has an empty list rather
         * than null; setListData(null) would still store null.
         */
        private ArrayList<String> list = new ArrayList<>();
        private int position;

        public Builder setListData(ArrayList<String> list) {
            this.list = list;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
