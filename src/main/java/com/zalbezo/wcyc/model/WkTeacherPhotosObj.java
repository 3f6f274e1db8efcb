/*
 * One teacher album picture, holding only its image address.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

/** 老师相册 */
public class WkTeacherPhotosObj implements Serializable {
	private String img;// 图片地址

	public String getImg() {
		return img;
	}
}
