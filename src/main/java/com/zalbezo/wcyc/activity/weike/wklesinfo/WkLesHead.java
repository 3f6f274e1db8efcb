/*
 * Header row of a course detail list, holding the cover, file extension, name and duration passed
 * to the constructor. getType returns 1 to tell it apart from WkLesText rows, which return 2.
 */
package com.zalbezo.wcyc.activity.weike.wklesinfo;

import com.zalbezo.wcyc.model.WkListType;

/**
 * 课程详情 头部（封面、文件类型、名称、时长）<br/>
 */

public class WkLesHead implements WkListType {

    private String img;
    private String fileExt;
    private String name;
    private String duration;

    public WkLesHead(String img, String fileExt, String name, String duration) {
        this.img = img;
        this.fileExt = fileExt;
        this.name = name;
        this.duration = duration;
    }

    public String getImg() {
        return img;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public int getType() {
        return 1;
    }
}
