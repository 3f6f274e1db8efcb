/*
 * Serializable topic list entry with id, name, image, publish time, and comment, praise, course
 * and sub-topic counts as strings, plus a learning status. Unlike the list row models it has no
 * getType.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 专题列表 */
public class WkTopicObj implements Serializable {
	private String id;// 专题ID
	private String name;// 专题名称
	private String img;// 专题图片
	private String publishtime;// 发布时间
	private String commentnum;// 评论量
	private String praisenum;// 点赞量
	private String coursenum;// 课程数量
	private String subcounts;// 子专题数量
	/**
	 * A new instance starts with an empty status, which falls under "other" and shows nothing.
	 */
	private String takestatus = "";// 学习状态 ("1"学习中,"2"已学完) 其他不显示

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public String getPraisenum() {
		return praisenum;
	}

	public String getCoursenum() {
		return coursenum;
	}

	public String getSubcounts() {
		return subcounts;
	}

	public String getTakestatus() {
		return takestatus;
	}
}
