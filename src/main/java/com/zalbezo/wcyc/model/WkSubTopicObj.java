/*
 * Describes one course or MOCC entry in a sub-topic list and marks it as list type 20 through
 * WkListType. The click, comment and praise counters fall back to "0" when TextUtil.isEmpty
 * reports them empty. coursenum and the other fields are returned as set and may be null, while
 * takestatus starts as "".
 */
package com.zalbezo.wcyc.model;

import com.zalbezo.wcyc.qr.utils.TextUtil;

import java.io.Serializable;

/** 子模板-课程列表 */
public class WkSubTopicObj implements Serializable,WkListType {
	private String id;// 课程或MOCC的ID
	private String name;// 课程或MOCC的名称
	private String img;// 课程或MOCC图标
	private String content;// 课程或MOCC描述
	private String clicknum;// 点击量
	private String commentnum;// 评论量
	private String praisenum;// 点赞量
	/**
	 * No "0" fallback applies here, unlike the three counters.
	 */
	private String coursenum;// 包括课程数量
	/** 是否关注 ("","已关注") 课程或MOCC最近是否被关注 不关注时返回空 */
	private String takestatus = "";
	private String publishtime;
	@Override
	public int getType() {
		// A constant 20 for every instance; the value cannot be changed per object.
		return 20;
	}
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getClicknum() {
		// The fallback applies on read only, so a stored null stays null while the getter returns
		// "0".
		return TextUtil.isEmpty(clicknum) ? "0" : clicknum;
	}
	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}
	public String getCommentnum() {
		return TextUtil.isEmpty(commentnum) ? "0" : commentnum;
	}
	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}
	public String getPraisenum() {
		return TextUtil.isEmpty(praisenum) ? "0" : praisenum;
	}
	public void setPraisenum(String praisenum) {
		this.praisenum = praisenum;
	}
	public String getCoursenum() {
		return coursenum;
	}
	public void setCoursenum(String coursenum) {
		this.coursenum = coursenum;
	}
	public String getTakestatus() {
		return takestatus;
	}
	public void setTakestatus(String takestatus) {
		this.takestatus = takestatus;
	}
	public String getPublishtime() {
		return publishtime;
	}
	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}
	
}
