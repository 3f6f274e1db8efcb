/*
 * Serializable course-detail comment entry; getType returns the constant 4, the same value
 * WkTdCommentObj returns, so both comment kinds share one list type.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 课程详情-评论 */
public class WkLesCommObj implements Serializable, WkListType {
	private String avatar;// 头像
	private String userName;// 评论人
	private String commentdata;// 评论内容
	private String commenttime;// 评论时间

	@Override
	public int getType() {
		return 4;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getUserName() {
		return userName;
	}

	public String getCommentdata() {
		return commentdata;
	}

	public String getCommenttime() {
		return commenttime;
	}
}
