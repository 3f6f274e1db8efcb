/*
 * Holds one featured course item: id, image, name, label, description, teacher name and several
 * counters. takestatus starts as "", so it reads back empty rather than null until changed. Every
 * other field starts null, and the counters are returned as set, with no fallback to "0". The
 * content field is reached only through getConttent and setConttent.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 精品课程 */
public class WkJpObj implements Serializable {
	private String courseId;// 课程ID
	private String img;// 图片
	private String courseName;// 课程名
	private String courseLabel;// 课程标签
	private String content;
	/** 是否关注 ("","已关注") */
	private String takestatus = "";
	public String getTakestatus() {
		return takestatus;
	}
	public void setTakestatus(String takestatus) {
		this.takestatus = takestatus;
	}
	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getCourseLabel() {
		return courseLabel;
	}
	public void setCourseLabel(String courseLabel) {
		this.courseLabel = courseLabel;
	}
	/**
	 * This accessor pair reads and writes the content field, though the method names spell it
	 * Conttent.
	 */
	public String getConttent() {
		return content;
	}
	public void setConttent(String conttent) {
		this.content = conttent;
	}
	private String teacherName;// 老师姓名
	/**
	 * The counters are held as strings; nothing here parses them or checks that they are
	 * non-negative.
	 */
	private String commentnum;// 评论次数
	private String follownum;// 关注次数
	private String clicknum;// 点击次数
	private String downloadnum;// 下载次数
	private String praisenum;// 赞同次数
	
	
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getCommentnum() {
		return commentnum;
	}
	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}
	public String getFollownum() {
		return follownum;
	}
	public void setFollownum(String follownum) {
		this.follownum = follownum;
	}
	public String getClicknum() {
		return clicknum;
	}
	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}
	public String getDownloadnum() {
		return downloadnum;
	}
	public void setDownloadnum(String downloadnum) {
		this.downloadnum = downloadnum;
	}
	public String getPraisenum() {
		return praisenum;
	}
	public void setPraisenum(String praisenum) {
		this.praisenum = praisenum;
	}
}
