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

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getDesrc() {
		return desrc;
	}

	public void setDesrc(String desrc) {
		this.desrc = desrc;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
