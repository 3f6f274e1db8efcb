/*
 * Serializable teacher list entry with id, name, photo, introduction and a comma-separated label
 * string. Callers must split the labels themselves, because the class only exposes the raw string.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 老师列表 */
public class WkTeacherObj implements Serializable {
	private String id;// 教师唯一iD
	private String name;// 名字
	private String photo;// 头像
	private String desrc;// 个人介绍
	private String label;// 标签,逗号分隔

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhoto() {
		return photo;
	}

	public String getDesrc() {
		return desrc;
	}

	public String getLabel() {
		return label;
	}
}
