/*
 * Serializable topic detail that holds header fields, counts as strings, the follow and praise
 * flags, a generic courses list, and a WkTdCommentObj comments list. A subclass chooses the
 * element type T of the courses list.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 专题详情：专题的信息、评论，和 courses（课程或子专题，元素类型 T） */
public class WkTopicInfoObj<T> implements Serializable {
	private String name;// 专题名称
	private String img;// 专题图片
	private String content;// 专题介绍(html)
	private String coursenum;// 课程数量
	private String commentnum;// 评论量
	private String praisenum;// 点赞量
	private String hasFollowed;// 是否已收藏 ("true"/"false")
	private boolean hasPraised;// 是否已点赞
	/**
	 * Unlike comments, courses has no initial value, so it stays null until setCourses is called,
	 * as WkTopicDetailObj's constructor does.
	 */
	private ArrayList<T> courses;// 课程或子专题列表
	private ArrayList<WkTdCommentObj> comments = new ArrayList<WkTdCommentObj>();// 评论列表

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getContent() {
		return content;
	}

	public String getCoursenum() {
		return coursenum;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public String getPraisenum() {
		return praisenum;
	}

	public String getHasFollowed() {
		return hasFollowed;
	}

	public boolean getHasPraised() {
		return hasPraised;
	}

	public ArrayList<T> getCourses() {
		return courses;
	}

	public void setCourses(ArrayList<T> courses) {
		this.courses = courses;
	}

	public ArrayList<WkTdCommentObj> getComments() {
		return comments;
	}
}
