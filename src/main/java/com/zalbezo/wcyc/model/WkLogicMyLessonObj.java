/*
 * Serializable "my courses" entry with course id, name and image; getType returns 3, which
 * distinguishes it from the other list entry kinds.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 逻辑课程-我的课程 */
public class WkLogicMyLessonObj implements Serializable, WkListType {
	private String courseId;// 课程ID
	private String courseName;// 课程名
	private String img;// 图片

	@Override
	public int getType() {
		return 3;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getImg() {
		return img;
	}
}
