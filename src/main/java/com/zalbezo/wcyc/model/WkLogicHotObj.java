package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 逻辑课程-热点推荐 */
public class WkLogicHotObj implements Serializable, WkListType {
	private String courseId;// 课程ID
	private String courseName;// 课程名
	private String img;// 图片
	private String content;// 课程描述
	private String clicknum;// 点击量
	private String commentnum;// 评论量
	private String praisenum;// 点赞量
	private String takestatus = "";// 学习状态 ("1"学习中,"2"已学完) 其他不显示

	@Override
	public int getType() {
		return 5;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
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

	public String getTakestatus() {
		return takestatus;
	}

	public void setTakestatus(String takestatus) {
		this.takestatus = takestatus;
	}
}
