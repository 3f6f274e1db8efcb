/*
 * Holds a teacher's profile, photo album and rating data. The getters for the comment count, total
 * score and own score use Android TextUtils to turn null or empty values into "0". All other
 * fields, the photos list included, are returned as set and may be null.
 */
package com.zalbezo.wcyc.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/** 老师信息 */
public class WkTeacherInfoObj implements Serializable {
	private String photo;// 头像
	private String id;// 教师唯一iD
	private String name;// 名字
	private String job;// 头衔
	private String desrc;// 个人介绍

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	private String label;// 标签
	/**
	 * The album list is not created on demand, so getPhotos returns null until it is set.
	 */
	private ArrayList<WkTeacherPhotosObj> photos; // 老师相册
	private String commentnum; // 评论数
	private String star; // 总评分
	private String mystar; // 我的评分

	public String getMystar() {
		return TextUtils.isEmpty(mystar) ? "0" : mystar;
	}

	public void setMystar(String mystar) {
		this.mystar = mystar;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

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

	public String getDesrc() {
		return desrc;
	}

	/**
	 * The value passed as jianjie is stored in desrc.
	 */
	public void setDesrc(String jianjie) {
		this.desrc = jianjie;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCommentnum() {
		// The literal text "null" is also treated as missing here, so "null" returns "0". star and
		// mystar do not get this check.
		return !TextUtils.isEmpty(commentnum) && !TextUtils.equals("null", commentnum) ? commentnum : "0";
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getStar() {
		return TextUtils.isEmpty(star) ? "0" : star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public ArrayList<WkTeacherPhotosObj> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<WkTeacherPhotosObj> photos) {
		this.photos = photos;
	}

}
