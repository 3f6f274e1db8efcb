/*
 * Serializable first-level category entry with id, name and icon; getType returns the constant 1
 * to mark this kind of list row.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 逻辑课程-一级类别 */
public class WkLogicLvObj implements Serializable, WkListType {
	private String id;// 类别ID
	private String typename;// 类别名称
	private String img;// 类别图标

	@Override
	public int getType() {
		return 1;
	}

	public String getId() {
		return id;
	}

	public String getTypename() {
		return typename;
	}

	public String getImg() {
		return img;
	}
}
