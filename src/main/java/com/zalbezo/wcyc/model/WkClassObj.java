/*
 * Serializable node of a category tree: each node carries its level, name, course count and child
 * nodes, and a checked flag for selection in the left-hand list.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;
import java.util.ArrayList;

/** 逻辑课程-全部类别(树形) */
public class WkClassObj implements Serializable {
	private String id;// 类别ID
	private String typename;// 类别名称
	private String coursecount;// 课程数量
	private int type;// 类别级别 (1一级,2二级,3三级)
	/**
	 * Starts as an empty list, so a newly constructed node has no children rather than a null
	 * list.
	 */
	private ArrayList<WkClassObj> nextCourseTypes = new ArrayList<WkClassObj>();// 下级类别
	private boolean checked;// 左侧列表是否选中

	public String getId() {
		return id;
	}

	public String getTypename() {
		return typename;
	}

	public String getCoursecount() {
		return coursecount;
	}

	public int getType() {
		return type;
	}

	public ArrayList<WkClassObj> getNextCourseTypes() {
		return nextCourseTypes;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
