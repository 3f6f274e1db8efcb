package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 专题详情-评论 */
public class WkTdCommentObj implements Serializable, WkListType {
	private String id;// 评论ID
	private String userId;// 评论人ID
	private String userName;// 评论人
	private String avatar;// 头像
	private String commentdata;// 评论内容
	private String commenttime;// 评论时间

	@Override
	public int getType() {
		return 4;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getCommentdata() {
		return commentdata;
	}

	public void setCommentdata(String commentdata) {
		this.commentdata = commentdata;
	}

	public String getCommenttime() {
		return commenttime;
	}

	public void setCommenttime(String commenttime) {
		this.commenttime = commenttime;
	}
}
