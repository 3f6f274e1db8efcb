/*
 * Serializable topic-detail comment with id, commenter id and name, avatar, text and time. getType
 * returns 4, the same value as WkLesCommObj. WkTopicInfoObj keeps these entries in its comments
 * list.
 */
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

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getCommentdata() {
		return commentdata;
	}

	public String getCommenttime() {
		return commenttime;
	}
}
