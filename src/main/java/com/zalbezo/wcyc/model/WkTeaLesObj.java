/*
 * Holds one course entry for a teacher. getId/setId and getName/setName read and write courseId
 * and courseName, so the accessor names differ from the field names.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 老师界面-课程列表 */
public class WkTeaLesObj implements Serializable {
	private String img;
	private String courseId;
	private String courseName;

	public String getId() {
		return courseId;
	}

	public void setId(String id) {
		this.courseId = id;
	}

	public String getName() {
		return courseName;
	}

	public void setName(String name) {
		this.courseName = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
