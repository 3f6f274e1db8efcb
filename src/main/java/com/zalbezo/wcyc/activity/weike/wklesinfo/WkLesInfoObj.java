package com.zalbezo.wcyc.activity.weike.wklesinfo;

import com.zalbezo.wcyc.model.WkLesCommObj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程详情
 */
public class WkLesInfoObj implements Serializable {

    private String id;
    private String name;
    private String img;
    private String fileExt;//文件后缀，如 .mp4
    private String duration;
    private String content;//课程简介
    private String teacherdesrc;//讲师介绍
    private String suitable;//适合人群
    private String star;//评分
    private String dostarnum;//评分人数
    private String commentnum;
    private String praisenum;
    private boolean hasFollowed;//是否收藏
    private boolean hasPraised;//是否点赞
    private String candownload;//能否下载 ("1"能，与 WeikeClassDetailsObj 同一接口)
    private String coursematerialsname;
    private String coursematerialssize;
    private String coursematerialsurl;
    private String rate;//学习进度
    private ArrayList<WkLesCommObj> comments;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTeacherdesrc() {
        return teacherdesrc;
    }

    public void setTeacherdesrc(String teacherdesrc) {
        this.teacherdesrc = teacherdesrc;
    }

    public String getSuitable() {
        return suitable;
    }

    public void setSuitable(String suitable) {
        this.suitable = suitable;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getDostarnum() {
        return dostarnum;
    }

    public void setDostarnum(String dostarnum) {
        this.dostarnum = dostarnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(String praisenum) {
        this.praisenum = praisenum;
    }

    public boolean getHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public boolean getHasPraised() {
        return hasPraised;
    }

    public void setHasPraised(boolean hasPraised) {
        this.hasPraised = hasPraised;
    }

    public boolean getCandownload() {
        return "1".equals(candownload);
    }

    public void setCandownload(String candownload) {
        this.candownload = candownload;
    }

    public String getCoursematerialsname() {
        return coursematerialsname;
    }

    public void setCoursematerialsname(String coursematerialsname) {
        this.coursematerialsname = coursematerialsname;
    }

    public String getCoursematerialssize() {
        return coursematerialssize;
    }

    public void setCoursematerialssize(String coursematerialssize) {
        this.coursematerialssize = coursematerialssize;
    }

    public String getCoursematerialsurl() {
        return coursematerialsurl;
    }

    public void setCoursematerialsurl(String coursematerialsurl) {
        this.coursematerialsurl = coursematerialsurl;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public ArrayList<WkLesCommObj> getComments() {
        return comments;
    }

    public void setComments(ArrayList<WkLesCommObj> comments) {
        this.comments = comments;
    }
}
