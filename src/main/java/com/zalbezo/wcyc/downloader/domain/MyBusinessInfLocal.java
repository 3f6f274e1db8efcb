/*
 * Immutable holder for one downloaded course record: the constructor sets all seven fields and
 * only getters follow. DBController writes each getter's value to the column of the same name and
 * rebuilds the object from a query in the same field order.
 */
package com.zalbezo.wcyc.downloader.domain;

/**
 * 本地保存的已下载课程资料，id 为下载地址的 hashCode（与 DownloadInfo 的 id 一致）
 */
public class MyBusinessInfLocal {

    private int id;
    private String courseid;
    private String name;
    private String size;
    private String img;
    private String url;
    private String fileExt;

    public MyBusinessInfLocal(int id, String courseid, String name, String size, String img, String url, String fileExt) {
        this.id = id;
        this.courseid = courseid;
        this.name = name;
        this.size = size;
        this.img = img;
        this.url = url;
        this.fileExt = fileExt;
    }

    public int getId() {
        return id;
    }

    public String getCourseid() {
        return courseid;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getFileExt() {
        return fileExt;
    }
}
