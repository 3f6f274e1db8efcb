/*
 * Titled text section of a course detail list, such as an introduction; getType returns 2, while
 * the WkLesHead header row returns 1.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import com.zalbezo.wcyc.model.WkListType;

/**
 * 课程详情 文字段落（课程简介、讲师介绍、适合人群）<br/>
 */

public class WkLesText implements WkListType {

    private String title;
    private String content;

    public WkLesText(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getType() {
        return 2;
    }
}
