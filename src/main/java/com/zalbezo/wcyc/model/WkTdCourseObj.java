/*
 * Serializable course row inside a topic detail, reported as list type 2. Its counts and progress
 * are kept as strings.
 */
package com.zalbezo.wcyc.model;

import android.text.TextUtils;

import java.io.Serializable;

/** 专题详情-课程列表 */
public class WkTdCourseObj implements Serializable, WkListType {
	private String id;// 课程ID
	private String name;// 课程名
	private String img;// 图片
	private String content;// 课程描述
	private String viewnum;// 观看量
	private String commentnum;// 评论量
	private String praisenum;// 点赞量
	private String rate;// 学习进度(百分比)
	private String takestatus = "";// 学习状态 ("1"学习中,"2"已学完) 其他不显示

	@Override
	public int getType() {
		return 2;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getContent() {
		return content;
	}

	public String getViewnum() {
		return viewnum;
	}

	public String getCommentnum() {
		return commentnum;
	}

	public String getPraisenum() {
		return praisenum;
	}

	public String getRate() {
		// A null or empty rate reads as "0", so a course with no progress data shows 0 percent
		// until setRate stores a value.
		return TextUtils.isEmpty(rate) ? "0" : rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getTakestatus() {
		return takestatus;
	}
}
